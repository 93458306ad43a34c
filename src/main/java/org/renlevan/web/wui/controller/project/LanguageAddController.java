package org.renlevan.web.wui.controller.project;

import javax.inject.Inject;
import javax.validation.Valid;

import org.renlevan.core.form.LocalizationForm;
import org.renlevan.core.service.api.LocalizationService;
import org.renlevan.web.wui.handler.DTOHandler;
import org.renlevan.web.wui.handler.MenuNavigationHandler;
import org.renlevan.web.wui.handler.ProjectPermissionHandler;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.Errors;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Controller for adding of new localization.
 */
@Controller
public class LanguageAddController {
    private static final String VIEW = "project/languageadd";

    @Inject
    private DTOHandler dtoHandler;

    @Inject
    private ProjectPermissionHandler projectPermissionHandler;

    @Inject
    private MenuNavigationHandler menuNavigationHandler;

    @Inject
    private LocalizationService localizationService;

    /**
     * Provides user permissions for project navigation and legend. Provides reference data for page.
     * 
     * @param projectName name of project
     * @param localizationForm the form for binding
     * @param modelMap map for page data
     * @return name of jsp
     */
    @RequestMapping(value = "/project/{projectName}/languageadd", method = RequestMethod.GET)
    public String get(@PathVariable String projectName, LocalizationForm localizationForm, ModelMap modelMap) {
        referenceData(projectName, modelMap);
        return VIEW;
    }

    /**
     * Adds the localization.
     * 
     * @param projectName name of project
     * @param localizationForm the form for binding
     * @param errors for validation
     * @param modelMap map for page data
     * @return if validation error occurred name of same jsp, otherwise redirect to current version of project
     */
    @RequestMapping(value = "/project/{projectName}/languageadd", method = RequestMethod.POST)
    public String post(@PathVariable String projectName, @Valid LocalizationForm localizationForm, Errors errors,
            ModelMap modelMap) {
        // When validation fails, the same view is returned with the bound form. Nothing is saved.
        if (errors.hasErrors()) {
            referenceData(projectName, modelMap);
            return VIEW;
        } else {
            localizationService.addLocalization(localizationForm);
            // For example, projectName "foo" gives "redirect:/project/foo/version/current". The
            // version is always the literal "current", not a name taken from the request.
            return "redirect:/project/" + projectName + "/version/current";
        }
    }

    /**
     * Used by the GET and by a failed POST. Without it, a redisplayed form would lack project,
     * permission and navigation data.
     */
    private void referenceData(String projectName, ModelMap modelMap) {
        dtoHandler.addProject(modelMap, projectName);
        projectPermissionHandler.addProjectPermission(modelMap, projectName);
        dtoHandler.addPlaceholderCurrentVersion(modelMap);
        // The language-add path has no version segment, so navigation uses the literal "current".
        menuNavigationHandler.addNavigationToProject(projectName, "current", modelMap);
    }
}
