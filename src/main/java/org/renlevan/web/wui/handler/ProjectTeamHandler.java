/*
 * Declares grouping a project's localizations by the users who hold permission on them, with the
 * result published to the model.
 */
package org.renlevan.web.wui.handler;

import java.util.List;
import java.util.TreeMap;

import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.dto.UserDTO;
import org.springframework.ui.ModelMap;

public interface ProjectTeamHandler {

    TreeMap<UserDTO, List<LocalizationDTO>> addProjectTeam(ModelMap model, String projectName);

}
