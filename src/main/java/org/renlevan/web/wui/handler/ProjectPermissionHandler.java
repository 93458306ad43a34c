/*
 * Declares lookups that put project permission data into the model: whether a named project is
 * among the user's projects, which users hold permission on a project, and the user's projects.
 */
package org.renlevan.web.wui.handler;

import java.util.List;
import java.util.Set;

import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.dto.UserDTO;
import org.springframework.ui.ModelMap;

public interface ProjectPermissionHandler {

    boolean addProjectPermission(ModelMap model, String projectName);

    Set<UserDTO> addUserWithProjectPermission(ModelMap model, String projectName);

    List<ProjectDTO> addProjectsFromUser(ModelMap modelMap);

}
