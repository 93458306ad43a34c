/*
 * Builds the project team page by filling one shared ModelMap and returning the team view name.
 * Each handler call writes its own attributes: the project, a placeholder current version, the
 * viewer's project permission, the users holding project permissions, the team and project
 * navigation. The method itself adds only the project's invitations, as returned by the service.
 */
package org.renlevan.web.wui.controller.project;

import java.util.List;

import javax.inject.Inject;

import org.renlevan.core.dto.InvitationDTO;
import org.renlevan.core.service.api.InvitationService;
import org.renlevan.web.wui.handler.DTOHandler;
import org.renlevan.web.wui.handler.MenuNavigationHandler;
import org.renlevan.web.wui.handler.ProjectPermissionHandler;
import org.renlevan.web.wui.handler.ProjectTeamHandler;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Controller for project team
 */
@Controller
public class ProjectTeamController {
    /**
     * Model key the team view reads the invitation list from; renaming it breaks the page's
     * lookup.
     */
    private static final String INVITATIONS_FROM_PROJECT = "invitationsFromProject";

    @Inject
    private DTOHandler dtoHandler;

    @Inject
    private ProjectTeamHandler projectTeamHandler;

    @Inject
    private ProjectPermissionHandler projectPermissionHandler;

    @Inject
    private MenuNavigationHandler menuNavigationHandler;

    @Inject
    private InvitationService invitationService;

    /**
     * Provides data about project, its team, users permissions and open invitations of the project.
     * 
     * @param projectName name of project
     * @param modelMap map for page data
     * @return name of jsp
     */
    @RequestMapping(value = "/project/{projectName}/user", method = RequestMethod.GET)
    public String get(@PathVariable String projectName, ModelMap modelMap) {
        dtoHandler.addProject(modelMap, projectName);
        dtoHandler.addPlaceholderCurrentVersion(modelMap);

        projectPermissionHandler.addProjectPermission(modelMap, projectName);
        projectPermissionHandler.addUserWithProjectPermission(modelMap, projectName);

        projectTeamHandler.addProjectTeam(modelMap, projectName);

        // The team URL carries no version, so navigation is built for the literal version name
        // "current".
        menuNavigationHandler.addNavigationToProject(projectName, "current", modelMap);

        // The service is queried by project name, as the other calls here are.
        List<InvitationDTO> invitationDTOs = invitationService.getInvitationsFromProject(projectName);
        modelMap.addAttribute(INVITATIONS_FROM_PROJECT, invitationDTOs);

        return "project/projectteam";
    }
}
