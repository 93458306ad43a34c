package org.renlevan.web.wui.controller.project;

import javax.inject.Inject;

import org.renlevan.core.service.api.ProjectService;
import org.renlevan.web.wui.handler.DTOHandler;
import org.renlevan.web.wui.handler.MenuNavigationHandler;
import org.renlevan.web.wui.handler.ProjectPermissionHandler;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Controller for deleting of project.
 */
@Controller
public class ProjectDeleteController {
    /**
     * The GET shows the confirmation page and the POST on the same path deletes the project.
     */
    private static final String PATH = "/project/{projectName}/delete";
    private static final String VIEW = "project/projectdelete";
    private static final String SUCCESS_VIEW = "redirect:/user/dashboard";

    @Inject
    private ProjectService projectService;

    @Inject
    private ProjectPermissionHandler projectPermissionHandler;

    @Inject
    private DTOHandler dtoHandler;

    @Inject
    private MenuNavigationHandler menuNavigationHandler;

    /**
     * Returns data about project which should be deleted and users permission for the project
     * 
     * @param projectName name of project which should be deleted
     * @param modelMap map for page data
     * @return name of jsp
     */
    @RequestMapping(value = PATH, method = RequestMethod.GET)
    public String get(@PathVariable String projectName, ModelMap modelMap) {
        dtoHandler.addProject(modelMap, projectName);
        // The path has no version, so a placeholder for the current version is used for the page
        // and navigation.
        dtoHandler.addPlaceholderCurrentVersion(modelMap);
        projectPermissionHandler.addProjectPermission(modelMap, projectName);

        menuNavigationHandler.addNavigationToProject(projectName, "current", modelMap);

        return VIEW;
    }

    /**
     * Deletes project.
     * 
     * @param projectName name of project which should be deleted
     * @param modelMap map for page data
     * @return redirect to dashboard
     */
    @RequestMapping(value = PATH, method = RequestMethod.POST)
    public String post(@PathVariable String projectName, ModelMap modelMap) {
        projectService.deleteProject(projectName);

        // After deletion the redirect goes to the dashboard, not to any page of the deleted
        // project.
        return SUCCESS_VIEW;
    }
}
