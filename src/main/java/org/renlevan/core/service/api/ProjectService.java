package org.renlevan.core.service.api;

import java.util.List;

import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.form.ProjectForm;

/**
 * Projects are addressed by name throughout; ids come back only in results.
 */
public interface ProjectService {

    /**
     * Creates the project with its first version and gives the current user permission on it.
     */
    ProjectDTO addProject(ProjectForm projectForm);

    ProjectDTO getProject(String projectName);

    void deleteProject(String projectName);

    List<ProjectDTO> findProjects(String namePart);

    /**
     * The project owning the localization with that id.
     */
    ProjectDTO getProjectFromLocalization(Integer localizationId);
}
