/*
 * Backs ResetPasswordCode by asking the reset password service whether the string is a current
 * reset code; the service is field-injected, so the validator must be created by the container.
 */
package org.renlevan.core.validator;

import javax.inject.Inject;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.renlevan.core.service.api.ResetPasswordService;

public class ResetPasswordCodeValidator implements ConstraintValidator<ResetPasswordCode, String> {

    @Inject
    private ResetPasswordService resetPasswordService;

    @Override
    public void initialize(ResetPasswordCode constraintAnnotation) {
    }

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        // A null value is invalid here, so a null field fails this constraint.
        return value != null && resetPasswordService.isResetPasswordCode(value);
    }
}
