package org.renlevan.web.wui.handler;

import java.util.List;

import org.renlevan.core.dto.LocalizationDTO;
import org.springframework.ui.ModelMap;

/**
 * Adds the localizations a user is permitted for to the model
 */
public interface LocalizationPermissionHandler
{

  /**
   * Both methods store the list under the same model key, "localizationDTOs".
   */
  List<LocalizationDTO> addProjectLocalizationsFromUser(ModelMap modelMap, String project, Integer userId);

  List<LocalizationDTO> addProjectLocalizationsFromCurrentUser(String projectName, ModelMap model);

}
