package org.renlevan.core.service.api;

import org.springframework.security.core.userdetails.UserDetailsService;

/**
 * Extends UserDetailsService so one bean both loads logins and reports the current user.
 */
public interface LoginService extends UserDetailsService {

    /**
     * The id of the logged-in user, or null when nobody is logged in.
     */
    Integer getCurrentUserId();
}
