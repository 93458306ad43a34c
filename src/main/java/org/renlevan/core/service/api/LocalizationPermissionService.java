/*
 * Contract for reading and removing per-user localization permissions: which localizations a user
 * may work on, across all projects or within one project, and which users hold a given
 * localization.
 */
package org.renlevan.core.service.api;

import java.util.List;

import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.dto.UserDTO;

public interface LocalizationPermissionService {

    List<LocalizationDTO> getLocalizationsFromCurrentUser();

    List<LocalizationDTO> getProjectLocalizationsFromCurrentUser(String projectName);

    List<LocalizationDTO> getProjectLocalizationsFromUser(String projectName, Integer userId);

    List<UserDTO> getUser(Integer localizationId);

    void deleteProjectLocalizationsFromUser(String projectName, Integer userId);
}
