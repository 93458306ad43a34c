package org.renlevan.web.wui.controller.project;

import javax.inject.Inject;

import org.renlevan.web.wui.handler.DTOHandler;
import org.renlevan.web.wui.handler.LocalizationPermissionHandler;
import org.renlevan.web.wui.handler.MenuNavigationHandler;
import org.renlevan.web.wui.handler.ProjectPermissionHandler;
import org.renlevan.web.wui.handler.TranslationRatioHandler;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Controller for manage page.
 */
@Controller
public class ProjectManageController {
    @Inject
    private ProjectPermissionHandler projectPermissionHandler;

    @Inject
    private DTOHandler dtoHandler;

    @Inject
    private MenuNavigationHandler menuNavigationHandler;

    @Inject
    private TranslationRatioHandler translationRatioHandler;

    @Inject
    private LocalizationPermissionHandler localizationPermissionHandler;

    /**
     * Provides data about project, version and users permission for resources management. Provides stats for each
     * resource.
     * 
     * @param projectName name of project
     * @param versionName name of version
     * @param modelMap map for page data
     * @return name of jsp
     */
    @RequestMapping(value = "/project/{projectName}/version/{versionName}/manage", method = RequestMethod.GET)
    public String get(@PathVariable String projectName, @PathVariable String versionName, ModelMap modelMap) {
        // Along with the per-locale data also shown on the project page, this page adds resources
        // and per-resource ratios.
        dtoHandler.addProject(modelMap, projectName);
        dtoHandler.addResources(modelMap, projectName, versionName);
        dtoHandler.addVersion(modelMap, projectName, versionName);

        // translation ratios for every resource
        translationRatioHandler.addRatioCollectionsByResourceMap(modelMap, projectName, versionName);
        // localization permissions of current user
        localizationPermissionHandler.addProjectLocalizationsFromCurrentUser(projectName, modelMap);
        // translation ratios for every localization
        translationRatioHandler.addRatioCollectionsByLocaleMap(modelMap, projectName, versionName);

        // Added after the data maps. Each call writes its own keys, so the order does not matter.
        projectPermissionHandler.addProjectPermission(modelMap, projectName);

        // Navigation uses the requested versionName, not the literal "current".
        menuNavigationHandler.addNavigationToProject(projectName, versionName, modelMap);

        return "project/projectmanage";
    }
}
