/*
 * Copies project permission data from ProjectPermissionService into the Spring model under fixed
 * attribute names and returns the same value to the caller. The permission check scans the
 * projects returned by getProjectsFromUser for an exact name match.
 */
package org.renlevan.web.wui.handler;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.service.api.ProjectPermissionService;
import org.springframework.stereotype.Component;
import org.springframework.ui.ModelMap;

@Component
public class ProjectPermissionHandlerImpl implements ProjectPermissionHandler {

    private static final String USER_WITH_PROJECT_PERMISSIONS = "userWithProjectPermissions";
    private static final String PROJECT_PERMISSION = "projectPermission";
    private static final String PROJECT_DTOS = "projectDTOs";

    @Inject
    private ProjectPermissionService projectPermissionService;

    @Override
    public boolean addProjectPermission(ModelMap model, String projectName) {
	// The flag is written in both outcomes, so a view can read "projectPermission" without a null
	// check; the match uses case-sensitive equals and stops at the first hit.
	List<ProjectDTO> projectsFromUser = projectPermissionService.getProjectsFromUser();
	for (ProjectDTO projectDTO : projectsFromUser) {
	    if (projectDTO.getName().equals(projectName)) {
		model.addAttribute(PROJECT_PERMISSION, true);
		return true;
	    }
	}
	model.addAttribute(PROJECT_PERMISSION, false);
	return false;
    }

    @Override
    public Set<UserDTO> addUserWithProjectPermission(ModelMap model, String projectName) {
	// The service's set is stored as returned under "userWithProjectPermissions"; this handler
	// does not filter it.
	Set<UserDTO> userWithProjectPermission = projectPermissionService.getUser(projectName);
	model.addAttribute(USER_WITH_PROJECT_PERMISSIONS, userWithProjectPermission);
	return userWithProjectPermission;
    }

    @Override
    public List<ProjectDTO> addProjectsFromUser(ModelMap modelMap) {
	List<ProjectDTO> projectDTOs = projectPermissionService.getProjectsFromUser();
	modelMap.addAttribute(PROJECT_DTOS, projectDTOs);
	return projectDTOs;
    }

}
