package org.renlevan.core.service.api;

import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.form.EditEmailForm;
import org.renlevan.core.form.EditPasswordForm;
import org.renlevan.core.form.UserRegistrationForm;

public interface UserService {

    /**
     * Fails with error.user.exists when the address is taken.
     */
    UserDTO register(UserRegistrationForm userRegistrationForm);

    UserDTO loadUserById(Integer userId);

    /**
     * True when some user has exactly this address.
     */
    boolean isRegistered(String emailAddress);

    /**
     * Changes the address of the current user.
     */
    void editEmail(EditEmailForm editEmailForm);

    /**
     * Changes the password of the current user.
     */
    void editPassword(EditPasswordForm editPasswordForm);
}
