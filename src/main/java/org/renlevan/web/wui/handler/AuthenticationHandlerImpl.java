/*
 * Logs a user in from code: it authenticates the username and password with the bean named
 * authenticationManager and stores the result in the current security context and in the HTTP
 * session.
 */
package org.renlevan.web.wui.handler;

import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.http.HttpServletRequest;

import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.context.HttpSessionSecurityContextRepository;
import org.springframework.stereotype.Component;

@Component
public class AuthenticationHandlerImpl implements AuthenticationHandler {

    @Inject
    @Named("authenticationManager")
    private AuthenticationManager authenticationManager;

    /**
     * Keeps the login in the session, as a login through the login form does.
     */
    @Override
    public void authenticateUser(String username, String password, HttpServletRequest request) {
        SecurityContext securityContext = SecurityContextHolder.getContext();
        // A wrong password makes authenticate throw before anything is set, so a failed call
        // leaves the context and the session unchanged.
        securityContext.setAuthentication(
                authenticationManager.authenticate(new UsernamePasswordAuthenticationToken(username, password)));
        // getSession creates a session when the request has none.
        request.getSession().setAttribute(HttpSessionSecurityContextRepository.SPRING_SECURITY_CONTEXT_KEY,
                securityContext);
    }
}
