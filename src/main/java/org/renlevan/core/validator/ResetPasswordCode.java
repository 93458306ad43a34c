/*
 * Declares a Bean Validation constraint for String fields that holds only when the value is a
 * current password reset code; ResetPasswordCodeValidator does the check at runtime.
 */
package org.renlevan.core.validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Holds when a password reset has this code.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = ResetPasswordCodeValidator.class)
public @interface ResetPasswordCode {

    String message() default "is not a valid code";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
