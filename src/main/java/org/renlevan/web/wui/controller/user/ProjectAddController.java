/*
 * Shows and handles the form for creating a new project. GET only adds dashboard navigation and
 * lets Spring pick the view. POST re-renders the same view with navigation when validation fails;
 * otherwise it passes the form to ProjectService and redirects to the dashboard.
 */
package org.renlevan.web.wui.controller.user;

import javax.inject.Inject;
import javax.validation.Valid;

import org.renlevan.core.form.ProjectForm;
import org.renlevan.core.service.api.ProjectService;
import org.renlevan.web.wui.handler.MenuNavigationHandler;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.Errors;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class ProjectAddController {

    private static final String PATH = "/user/projectadd";

    @Inject
    private ProjectService projectService;

    @Inject
    private MenuNavigationHandler menuNavigationHandler;

    // The view name is derived from the request path.
    @RequestMapping(value = PATH, method = RequestMethod.GET)
    public void get(ProjectForm projectForm, ModelMap modelMap) {
        referenceData(modelMap);
    }

    @RequestMapping(value = PATH, method = RequestMethod.POST)
    public String post(@Valid ProjectForm projectForm, Errors errors, ModelMap modelMap) {
        if (errors.hasErrors()) {
            referenceData(modelMap);
            // The view must be named here because this method returns a String, unlike GET.
            return "user/projectadd";
        }
        projectService.addProject(projectForm);
        // Redirecting means that reloading the dashboard does not post the project again.
        return "redirect:/user/dashboard";
    }

    private void referenceData(ModelMap modelMap) {
        menuNavigationHandler.addNavigationToDashboard(modelMap);
    }
}
