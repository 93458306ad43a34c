package org.renlevan.web.wui.controller.project;

import javax.inject.Inject;

import org.renlevan.core.service.api.ResourceService;
import org.renlevan.web.wui.handler.DTOHandler;
import org.renlevan.web.wui.handler.MenuNavigationHandler;
import org.renlevan.web.wui.handler.ProjectPermissionHandler;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Controller for resource deleting.
 */
@Controller
public class ResourceDeleteController {
    /**
     * The GET shows the confirmation page and the POST on the same path deletes the resource.
     */
    private static final String PATH = "/project/{projectName}/version/{versionName}/resource/{resourceId}/delete";
    private static final String VIEW = "project/resourcedelete";

    @Inject
    private ProjectPermissionHandler projectPermissionHandler;

    @Inject
    private DTOHandler dtoHandler;

    @Inject
    private ResourceService resourceService;

    @Inject
    private MenuNavigationHandler menuNavigationHandler;

    /**
     * Returns data about project, version and resource and users permission for resource deleting. Provides navigation
     * on page.
     * 
     * @param projectName name of project
     * @param versionName name of version of provided projectName parameter
     * @param resourceId database identification of Resource
     * @param modelMap for passing data to page
     * @return name of jsp
     */
    @RequestMapping(value = PATH, method = RequestMethod.GET)
    public String get(@PathVariable String projectName, @PathVariable String versionName,
            @PathVariable Integer resourceId, ModelMap modelMap) {
        dtoHandler.addProject(modelMap, projectName);
        dtoHandler.addVersion(modelMap, projectName, versionName);
        // The resource is looked up by resourceId alone, without project or version.
        dtoHandler.addResource(modelMap, resourceId);

        projectPermissionHandler.addProjectPermission(modelMap, projectName);
        // Navigation targets the resource within the requested version.
        menuNavigationHandler.addNavigationToResource(projectName, versionName, resourceId, modelMap);

        return VIEW;
    }

    /**
     * Deletes resource
     * 
     * @param projectName name of project
     * @param versionName name of version of provided projectName parameter
     * @param resourceId database identification of Resource
     * @return redirect to manage page of current version
     */
    @RequestMapping(value = PATH, method = RequestMethod.POST)
    public String post(@PathVariable String projectName, @PathVariable String versionName,
            @PathVariable Integer resourceId) {
        // Unlike the lookup above, the deletion receives the project, the version and the resource
        // ID.
        resourceService.deleteResource(projectName, versionName, resourceId);

        // Always returns to the "current" version's manage page, whatever versionName was. For
        // example, project "foo", version "1.0" gives
        // "redirect:/project/foo/version/current/manage".
        return "redirect:/project/" + projectName + "/version/current/manage";
    }
}
