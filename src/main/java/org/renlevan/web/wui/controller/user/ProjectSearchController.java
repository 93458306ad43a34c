/*
 * Searches projects by the name in a validated form bound from the GET request and shows the
 * matches. Dashboard navigation is added on every request, but ProjectService is queried only when
 * validation passes.
 */
package org.renlevan.web.wui.controller.user;

import java.util.List;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.form.ProjectSearchForm;
import org.renlevan.core.service.api.ProjectService;
import org.renlevan.web.wui.handler.MenuNavigationHandler;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.Errors;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class ProjectSearchController {

    private static final String VIEW = "/user/projectsearch";

    @Inject
    private ProjectService projectService;

    @Inject
    private MenuNavigationHandler menuNavigationHandler;

    @RequestMapping(value = "/user/projectsearch", method = RequestMethod.GET)
    public String handleGet(@Valid ProjectSearchForm form, Errors errors, ModelMap model, HttpServletRequest request) {
        menuNavigationHandler.addNavigationToDashboard(model);
        // When validation fails, no search runs, and the view gets no projects attribute at all
        // rather than an empty list.
        if (!errors.hasErrors()) {
            List<ProjectDTO> projectDTOs = projectService.findProjects(form.getName());
            model.addAttribute("projects", projectDTOs);
        }
        return VIEW;
    }
}
