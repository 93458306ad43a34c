/*
 * Connects Spring Security to the users table. Authentication loads a user by e-mail address into
 * a UserDetails that also carries the numeric user id. Later calls read that id back from the
 * security context.
 */
package org.renlevan.core.service.api;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Service;

/**
 * Users log in with their e-mail address; the logged-in user carries the user id.
 */
@Service("loginService")
public class LoginServiceImpl implements LoginService {

    @Inject
    private JdbcTemplate jdbcTemplate;

    @Override
    public UserDetails loadUserByUsername(String username) {
        List<LoginUser> users = jdbcTemplate.query("SELECT id, email_address, password FROM users WHERE email_address = ?",
                (rs, row) -> new LoginUser(rs.getInt("id"), rs.getString("email_address"), rs.getString("password")),
                username);
        if (users.isEmpty()) {
            // A UserDetailsService must report an unknown user with this exception rather than by
            // returning null.
            throw new UsernameNotFoundException(username);
        }
        // If several rows share the address, only the first one returned is used.
        return users.get(0);
    }

    @Override
    public Integer getCurrentUserId() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // Only principals built by loadUserByUsername carry an id. A missing authentication, or
        // any other principal type such as an anonymous one, gives null.
        if (authentication != null && authentication.getPrincipal() instanceof LoginUser) {
            return ((LoginUser) authentication.getPrincipal()).id;
        }
        return null;
    }

    /**
     * Spring Security's User extended with the database id, so the id travels with the
     * authenticated principal.
     */
    private static class LoginUser extends User {
        private static final long serialVersionUID = 1L;
        private final Integer id;

        LoginUser(Integer id, String emailAddress, String password) {
            // The e-mail address serves as the user name, and every user gets the single role
            // ROLE_USER.
            super(emailAddress, password, Collections.singleton(new SimpleGrantedAuthority("ROLE_USER")));
            this.id = id;
        }
    }
}
