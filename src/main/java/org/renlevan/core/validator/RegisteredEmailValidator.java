/*
 * Validates RegisteredEmail by asking UserService whether any user has the address.
 */
package org.renlevan.core.validator;

import javax.inject.Inject;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.renlevan.core.service.api.UserService;

public class RegisteredEmailValidator implements ConstraintValidator<RegisteredEmail, String> {

    @Inject
    private UserService userService;

    @Override
    public void initialize(RegisteredEmail constraintAnnotation) {
    }

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        // A null value fails without a query, unlike the usual Bean Validation convention of
        // treating null as valid.
        return value != null && userService.isRegistered(value);
    }
}
