/*
 * Field constraint that passes when a user with the annotated address exists;
 * RegisteredEmailValidator performs the check, and "is not registered" is the default message.
 */
package org.renlevan.core.validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Holds when a user has this e-mail address.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = RegisteredEmailValidator.class)
public @interface RegisteredEmail {

    String message() default "is not registered";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
