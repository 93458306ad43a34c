/*
 * Serves project resources as JSON under /projects and splits the work between two services.
 * Creating, fetching one and deleting go to ProjectService by project name. Listing comes from
 * ProjectPermissionService's getProjectsFromUser.
 */
package org.renlevan.web.api.controller;

import java.util.List;

import javax.inject.Inject;
import javax.validation.Valid;

import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.form.ProjectForm;
import org.renlevan.core.service.api.ProjectPermissionService;
import org.renlevan.core.service.api.ProjectService;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindException;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(produces = "application/json")
public class ProjectsController {

    @Inject
    private ProjectService projectService;

    @Inject
    private ProjectPermissionService projectPermissionService;

    @ResponseBody
    @RequestMapping(value = "/projects", method = RequestMethod.POST)
    public ProjectDTO post(@Valid @RequestBody ProjectForm projectForm) throws BindException {
        // The ProjectForm is validated before this runs; if it fails, Spring raises an exception
        // and the service is never called.
        return projectService.addProject(projectForm);
    }

    @ResponseBody
    @RequestMapping(value = "/projects", method = RequestMethod.GET)
    public List<ProjectDTO> get() throws BindException {
        // The list comes from the permission service, not from ProjectService.
        return projectPermissionService.getProjectsFromUser();
    }

    @ResponseBody
    @RequestMapping(value = "/projects/{projectName}", method = RequestMethod.GET)
    public ProjectDTO get(@PathVariable String projectName) {
        return projectService.getProject(projectName);
    }

    @ResponseBody
    @RequestMapping(value = "/projects/{projectName}", method = RequestMethod.DELETE)
    public Boolean delete(@PathVariable String projectName) {
        projectService.deleteProject(projectName);
        // True is returned once deleteProject comes back normally; a failure in the service
        // reaches the resolvers set up in ApiDispatcherServletConfig as an exception, not as
        // false.
        return true;
    }
}
