package org.renlevan.core.service.api;

import org.renlevan.core.domain.ResetPassword;
import org.renlevan.core.dto.UserDTO;

public interface ResetPasswordService {

    /**
     * Stores a new random code for the address's user and returns it.
     */
    ResetPassword losePassword(String emailAddress);

    /**
     * True when some reset_password row holds the code.
     */
    boolean isResetPasswordCode(String code);

    /**
     * Sets the new password of the code's user and deletes the code.
     */
    UserDTO resetPassword(String code, String password);
}
