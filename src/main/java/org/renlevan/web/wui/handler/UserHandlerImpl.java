/*
 * Gives the web layer the current user's id by delegating to the login service.
 */
package org.renlevan.web.wui.handler;

import javax.inject.Inject;

import org.renlevan.core.service.api.LoginService;
import org.springframework.stereotype.Component;

@Component
public class UserHandlerImpl implements UserHandler {

    @Inject
    private LoginService loginService;

    /**
     * Null when nobody is logged in.
     */
    @Override
    public Integer getUserId() {
        return loginService.getCurrentUserId();
    }
}
