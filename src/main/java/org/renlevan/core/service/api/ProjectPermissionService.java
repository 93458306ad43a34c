/*
 * Contract for project permissions: the current user's projects and the users permitted on a named
 * project.
 */
package org.renlevan.core.service.api;

import java.util.List;
import java.util.Set;

import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.dto.UserDTO;

public interface ProjectPermissionService {

    List<ProjectDTO> getProjectsFromUser();

    Set<UserDTO> getUser(String projectName);
}
