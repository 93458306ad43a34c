package org.renlevan.web.wui.controller.project;

import java.util.Locale;

import javax.inject.Inject;

import org.renlevan.core.service.api.LocalizationService;
import org.renlevan.web.wui.handler.DTOHandler;
import org.renlevan.web.wui.handler.MenuNavigationHandler;
import org.renlevan.web.wui.handler.ProjectPermissionHandler;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Controller for deleting of localization.
 */
@Controller
public class LanguageDeleteController {
    /**
     * The GET shows the confirmation page and the POST on the same path performs the deletion.
     */
    private static final String PATH = "/project/{projectName}/language/{locale}/delete";
    private static final String VIEW = "project/languagedelete";

    @Inject
    private ProjectPermissionHandler projectPermissionHandler;

    @Inject
    private DTOHandler dtoHandler;

    @Inject
    private LocalizationService localizationService;

    @Inject
    private MenuNavigationHandler menuNavigationHandler;

    /**
     * Provides user permissions for project navigation and legend. Provides navigation. Provides data about
     * localization which should be deleted.
     * 
     * @param projectName name of project
     * @param locale of localization which should be deleted
     * @param modelMap map for page data
     * @return name of jsp
     */
    @RequestMapping(value = PATH, method = RequestMethod.GET)
    public String get(@PathVariable String projectName, @PathVariable Locale locale, ModelMap modelMap) {
        dtoHandler.addProject(modelMap, projectName);
        // The path carries no version, so a placeholder for the current version stands in for the
        // page and navigation.
        dtoHandler.addPlaceholderCurrentVersion(modelMap);
        dtoHandler.addLocalization(modelMap, locale, projectName);
        projectPermissionHandler.addProjectPermission(modelMap, projectName);

        menuNavigationHandler.addNavigationToLocalization(projectName, "current", locale, modelMap);

        return VIEW;
    }

    /**
     * Deletes localization.
     * 
     * @param projectName name of project
     * @param locale of localization which should be deleted
     * @return redirect to manage page of current version of project
     */
    @RequestMapping(value = PATH, method = RequestMethod.POST)
    public String post(@PathVariable String projectName, @PathVariable Locale locale) {
        // Deletion is per project and locale. No version is involved.
        localizationService.deleteLocalization(projectName, locale);

        // For example, projectName "foo" gives "redirect:/project/foo/version/current/manage".
        return "redirect:/project/" + projectName + "/version/current/manage";
    }
}
