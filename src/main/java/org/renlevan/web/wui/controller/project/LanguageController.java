package org.renlevan.web.wui.controller.project;

import java.util.Locale;

import javax.inject.Inject;

import org.renlevan.web.wui.handler.DTOHandler;
import org.renlevan.web.wui.handler.MenuNavigationHandler;
import org.renlevan.web.wui.handler.ProjectPermissionHandler;
import org.renlevan.web.wui.handler.TranslationRatioHandler;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Controller for project and version localizable states.
 */
@Controller
public class LanguageController {
    @Inject
    private ProjectPermissionHandler projectPermissionHandler;

    @Inject
    private DTOHandler dtoHandler;

    @Inject
    private MenuNavigationHandler menuNavigationHandler;

    @Inject
    private TranslationRatioHandler translationRatioHandler;

    /**
     * Provides navigation. Provides information about project and version and translation stats of the localization.
     * 
     * @param projectName name of project
     * @param versionName name of version of provided projectName parameter
     * @param locale of localization in version which user wants to see
     * @param modelMap map for page data
     * @return name of jsp
     */
    @RequestMapping(value = "/project/{projectName}/version/{versionName}/language/{locale}", method = RequestMethod.GET)
    public String get(@PathVariable String projectName, @PathVariable String versionName, @PathVariable Locale locale,
            ModelMap modelMap) throws Exception {
        dtoHandler.addProject(modelMap, projectName);
        dtoHandler.addResources(modelMap, projectName, versionName);
        dtoHandler.addVersion(modelMap, projectName, versionName);
        // The localization is looked up by project and locale only. The version name is not
        // passed.
        dtoHandler.addLocalization(modelMap, locale, projectName);

        // The permission is added before the ratio data. Each call puts its own entries into the
        // map, so this order does not change the result.
        projectPermissionHandler.addProjectPermission(modelMap, projectName);

        // translation stats of the localization for every resource
        translationRatioHandler.addLocalizationRatioCollectionsByResourceMap(modelMap, projectName, versionName, locale);
        // translation stats of the localization
        translationRatioHandler.addLocalizationRatioCollection(modelMap, projectName, versionName, locale);

        // Navigation goes to this localization within the requested version, not within "current".
        menuNavigationHandler.addNavigationToLocalization(projectName, versionName, locale, modelMap);

        // Spring converts the {locale} path segment to a Locale before this method runs.
        return "project/language";
    }
}
