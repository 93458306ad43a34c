/*
 * Renders the search page of a project version: it always fills the model with the project, the
 * version, the project permission, the navigation and the project's localizations, and adds
 * results only when the form carries text, so the page renders the same way with or without a
 * search.
 */
package org.renlevan.web.wui.controller.project;

import javax.inject.Inject;

import org.renlevan.core.form.SearchForm;
import org.renlevan.web.wui.handler.DTOHandler;
import org.renlevan.web.wui.handler.LocaleSelectionHandler;
import org.renlevan.web.wui.handler.MenuNavigationHandler;
import org.renlevan.web.wui.handler.ProjectPermissionHandler;
import org.renlevan.web.wui.handler.SearchResultHandler;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Searches keys, sources and translations of a version; the form is bound from the query
 * parameters and the path.
 */
@Controller
public class SearchController {

    private static final String VIEW = "project/search";

    @Inject
    private SearchResultHandler searchResultHandler;

    @Inject
    private LocaleSelectionHandler localeSelectionHandler;

    @Inject
    private DTOHandler dtoHandler;

    @Inject
    private ProjectPermissionHandler projectPermissionHandler;

    @Inject
    private MenuNavigationHandler menuNavigationHandler;

    /**
     * Spring binds the SearchForm as a model attribute from the request, so it is never null, even
     * when the request has no query.
     */
    @RequestMapping(value = "/project/{projectName}/version/{versionName}/search", method = RequestMethod.GET)
    public String get(@PathVariable String projectName, @PathVariable String versionName, SearchForm searchForm,
            ModelMap modelMap) {
        dtoHandler.addProject(modelMap, projectName);
        dtoHandler.addVersion(modelMap, projectName, versionName);
        projectPermissionHandler.addProjectPermission(modelMap, projectName);
        menuNavigationHandler.addNavigationToProject(projectName, versionName, modelMap);
        modelMap.addAttribute("localeList", localeSelectionHandler.getLocalizationList(projectName));
        // The first visit carries no text yet: the form is shown without results.
        if (StringUtils.hasText(searchForm.getText())) {
            // hasText also rejects text made only of whitespace, so a blank search shows no
            // results; the unnamed attribute is stored under a name that Spring derives from its
            // class.
            modelMap.addAttribute(searchResultHandler.getSearchResultDTO(searchForm));
        }
        return VIEW;
    }
}
