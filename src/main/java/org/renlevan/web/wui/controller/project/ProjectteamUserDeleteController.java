package org.renlevan.web.wui.controller.project;

import javax.inject.Inject;

import org.renlevan.core.service.api.LocalizationPermissionService;
import org.renlevan.web.wui.handler.LocalizationPermissionHandler;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Controller for deleting of user from project
 */
@Controller
public class ProjectteamUserDeleteController extends AbstractProjectteamController {
    /**
     * dtoHandler, menuNavigationHandler, projectPermissionHandler and getRedirectToProjectTeamSite
     * come from AbstractProjectteamController.
     */
    @Inject
    private LocalizationPermissionHandler localizationPermissionHandler;

    @Inject
    private LocalizationPermissionService localizationPermissionService;

    /**
     * Provides user permission in project. Provides data about user, who should be removed from project
     * 
     * @param projectName name of project
     * @param userId id of user who should be deleted from project
     * @param modelMap map for page data
     * @return name of jsp
     */
    @RequestMapping(value = "/project/{projectName}/user/{userId}/delete", method = RequestMethod.GET)
    public String get(@PathVariable String projectName, @PathVariable Integer userId, ModelMap modelMap) {
        menuNavigationHandler.addNavigationToProject(projectName, "current", modelMap);

        // The user comes from the userId path segment. This is the user to be removed, not the
        // current user.
        dtoHandler.addUser(modelMap, userId);
        dtoHandler.addProject(modelMap, projectName);
        dtoHandler.addPlaceholderCurrentVersion(modelMap);

        // localization permissions of user who should be deleted
        localizationPermissionHandler.addProjectLocalizationsFromUser(modelMap, projectName, userId);

        projectPermissionHandler.addProjectPermission(modelMap, projectName);
        return "project/projectteamuserdelete";
    }

    /**
     * Deletes user localization permissions from project
     * 
     * @param projectName name of project
     * @param userId id of user who should be deleted from project
     * @param modelMap map for page data
     * @return redirect to project team site
     */
    @RequestMapping(value = "/project/{projectName}/user/{userId}/delete", method = RequestMethod.POST)
    public String post(@PathVariable String projectName, @PathVariable Integer userId, ModelMap modelMap) {
        // Removing a user from the team is done only by deleting that user's localization
        // permissions in this project.
        localizationPermissionService.deleteProjectLocalizationsFromUser(projectName, userId);
        return getRedirectToProjectTeamSite(projectName);
    }
}
