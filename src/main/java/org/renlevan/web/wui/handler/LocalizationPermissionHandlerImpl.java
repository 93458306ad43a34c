/*
 * Loads a project's permitted localizations, for a given user id or for the current user, and
 * stores them in the model under one shared key before returning them.
 */
package org.renlevan.web.wui.handler;

import java.util.List;

import javax.inject.Inject;

import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.service.api.LocalizationPermissionService;
import org.springframework.stereotype.Component;
import org.springframework.ui.ModelMap;

/**
 * Adds the localizations a user is permitted for to the model
 */
@Component
public class LocalizationPermissionHandlerImpl
    implements LocalizationPermissionHandler
{

  private static final String LOCALIZATION_DTOS = "localizationDTOs";

  @Inject
  private LocalizationPermissionService localizationPermissionService;

  @Override
  public List<LocalizationDTO> addProjectLocalizationsFromUser(ModelMap modelMap, String project, Integer userId)
  {
    List<LocalizationDTO> permittedLocalizationDTOs = localizationPermissionService.getProjectLocalizationsFromUser(
        project, userId);

    // Both methods write the same key, so calling both on one model keeps only the later list.
    modelMap.addAttribute(LOCALIZATION_DTOS, permittedLocalizationDTOs);
    return permittedLocalizationDTOs;
  }

  /**
   * Parameter order is the reverse of the other method: project name first, model second.
   */
  @Override
  public List<LocalizationDTO> addProjectLocalizationsFromCurrentUser(String projectName, ModelMap modelMap)
  {
    List<LocalizationDTO> permittedLocalizationDTOs = localizationPermissionService.getProjectLocalizationsFromCurrentUser(projectName);

    modelMap.addAttribute(LOCALIZATION_DTOS, permittedLocalizationDTOs);
    return permittedLocalizationDTOs;
  }
}
