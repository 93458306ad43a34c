package org.renlevan.web.wui.controller.project;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Controller for invitation removing.
 */
@Controller
public class InvitationRemoveController extends AbstractInvitationController {
    /**
     * One confirmation view serves both entry routes. The dashboard and project variants differ
     * only in navigation and in the redirect target.
     */
    private static final String VIEW = "/user/invitationremove";

    /**
     * Provides data about the invitation before removing. Provides navigation to dashboard.
     * 
     * @param invitationId ID of invitation to remove
     * @param modelMap map for page data
     * @return name of jsp
     */
    @RequestMapping(value = "/user/invitation/{invitationId}/remove", method = RequestMethod.GET)
    public String getFromDashboard(@PathVariable Integer invitationId, ModelMap modelMap) {
        // The dashboard variant adds no project data and never sets "showProjectNavigation", so
        // that attribute is absent in this case.
        menuNavigationHandler.addNavigationToDashboard(modelMap);
        referenceData(modelMap, invitationId);
        return VIEW;
    }

    /**
     * Provides data about the invitation before removing. Provides project navigation.
     * 
     * @param invitationId ID of invitation to remove
     * @param projectName name of project the invitation belongs to
     * @param modelMap map for page data
     * @return name of jsp
     */
    @RequestMapping(value = "/project/{projectName}/invitation/{invitationId}/remove", method = RequestMethod.GET)
    public String getFromProject(@PathVariable Integer invitationId, @PathVariable String projectName, ModelMap modelMap) {
        dtoHandler.addProject(modelMap, projectName);
        dtoHandler.addPlaceholderCurrentVersion(modelMap);

        menuNavigationHandler.addNavigationToProject(projectName, "current", modelMap);
        projectPermissionHandler.addProjectPermission(modelMap, projectName);
        // This flag is set only on the project route. It tells the shared view to render project
        // navigation.
        modelMap.addAttribute(SHOW_PROJECT_NAVIGATION, true);

        referenceData(modelMap, invitationId);
        return VIEW;
    }

    /**
     * Both GET variants call this last, after their own navigation data.
     */
    private void referenceData(ModelMap modelMap, Integer invitationId) {
        dtoHandler.addInvitation(modelMap, invitationId);
    }

    /**
     * Removes invitation
     * 
     * @param invitationId ID of invitation which should be removed
     * @param modelMap map for page data
     * @return redirect to dashboard
     */
    @RequestMapping(value = "/user/invitation/{invitationId}/remove", method = RequestMethod.POST)
    public String postFromDashboard(@PathVariable Integer invitationId, ModelMap modelMap) {
        handlePost(invitationId);
        return REDIRECT_TO_DASHBOARD;
    }

    /**
     * Removes invitation
     * 
     * @param invitationId ID of invitation which should be removed
     * @param projectName project to whose team site user should be redirected
     * @param modelMap map for page data
     * @return redirect to project team site
     */
    @RequestMapping(value = "/project/{projectName}/invitation/{invitationId}/remove", method = RequestMethod.POST)
    public String postFromProject(@PathVariable Integer invitationId, @PathVariable String projectName,
            ModelMap modelMap) {
        handlePost(invitationId);
        return getRedirectToProjectTeamSite(projectName);
    }

    /**
     * Shared by both POST routes. The invitation is removed by ID alone. The project path segment
     * only picks the redirect target.
     */
    private void handlePost(Integer invitationId) {
        invitationService.removeInvitation(invitationId);
    }

}
