/*
 * Builds the user dashboard page for a GET request by having several handlers fill one shared
 * ModelMap and then naming the view to render. The handlers run one after another on the same map.
 * The user id is looked up once and passed to both the user and the invitation handlers. A
 * registrationSuccess flag in the session is copied into the model and cleared, so it shows on one
 * render only.
 */
package org.renlevan.web.wui.controller.user;

import javax.inject.Inject;
import javax.servlet.http.HttpSession;

import org.renlevan.web.wui.handler.DTOHandler;
import org.renlevan.web.wui.handler.InvitationHandler;
import org.renlevan.web.wui.handler.MenuNavigationHandler;
import org.renlevan.web.wui.handler.ProjectPermissionHandler;
import org.renlevan.web.wui.handler.UserHandler;
import org.renlevan.web.wui.handler.UserLocalizationHandler;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class DashboardController {

    private static final String VIEW = "user/dashboard";

    @Inject
    private DTOHandler dtoHandler;

    @Inject
    private ProjectPermissionHandler projectPermissionHandler;

    @Inject
    private UserLocalizationHandler userLocalizationHandler;

    @Inject
    private UserHandler userHandler;

    @Inject
    private InvitationHandler invitationHandler;

    @Inject
    private MenuNavigationHandler menuNavigationHandler;

    @RequestMapping(value = "/user/dashboard", method = RequestMethod.GET)
    public String get(ModelMap modelMap, HttpSession session) {
        dtoHandler.addPlaceholderCurrentVersion(modelMap);
        projectPermissionHandler.addProjectsFromUser(modelMap);
        userLocalizationHandler.addUserLocalizationDTOs(modelMap);
        menuNavigationHandler.addNavigationToDashboard(modelMap);
        // Read once here so that both calls below work on the same user.
        Integer userId = userHandler.getUserId();
        dtoHandler.addUser(modelMap, userId);
        invitationHandler.addInvitationsToUser(modelMap, userId);
        setSuccessCodes(modelMap, session);
        return VIEW;
    }

    /**
     * Copying and then removing gives a one-time message: a reload no longer finds the flag, and
     * when none was set the model value is null.
     */
    private void setSuccessCodes(ModelMap modelMap, HttpSession session) {
        modelMap.addAttribute("registrationSuccess", session.getAttribute("registrationSuccess"));
        session.removeAttribute("registrationSuccess");
    }
}
