/*
 * Base for project team controllers. It supplies injected handlers for navigation, model DTOs and
 * project permissions, plus shared redirect targets.
 */
package org.renlevan.web.wui.controller.project;

import javax.inject.Inject;

import org.renlevan.web.wui.handler.DTOHandler;
import org.renlevan.web.wui.handler.MenuNavigationHandler;
import org.renlevan.web.wui.handler.ProjectPermissionHandler;

public abstract class AbstractProjectteamController {

    protected static final String REDIRECT_TO_DASHBOARD = "redirect:/user/dashboard";

    protected static final String SHOW_PROJECT_NAVIGATION = "showProjectNavigation";

    @Inject
    protected MenuNavigationHandler menuNavigationHandler;

    @Inject
    protected DTOHandler dtoHandler;

    @Inject
    protected ProjectPermissionHandler projectPermissionHandler;

    /**
     * Builds the team page redirect with the name inserted as given, e.g. demo gives
     * redirect:/project/demo/user.
     */
    protected String getRedirectToProjectTeamSite(String projectName) {
        return "redirect:/project/" + projectName + "/user";
    }

}
