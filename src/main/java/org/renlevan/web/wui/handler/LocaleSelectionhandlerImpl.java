/*
 * Builds lists of locale names, as Locale.toString strings, for a project. getLocalizationList is
 * the base: it copies the project's localizations into a new list, which the other methods extend,
 * sort or filter. The project list adds the project's own locale and sorts. The permission list
 * removes the current user's locales.
 */
package org.renlevan.web.wui.handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.service.api.LocalizationPermissionService;
import org.renlevan.core.service.api.LocalizationService;
import org.renlevan.core.service.api.ProjectService;
import org.springframework.stereotype.Component;

/**
 * Provide a list of locales attached to a project
 */
@Component
public class LocaleSelectionhandlerImpl
    implements LocaleSelectionHandler
{

  @Inject
  private LocalizationService localizationService;

  @Inject
  private LocalizationPermissionService localizationPermissionService;

  @Inject
  private ProjectService projectService;

  @Override
  public List<String> getProjectList(String projectName)
  {
    List<String> localeList = getLocalizationList(projectName);
    ProjectDTO projectDTO = projectService.getProject(projectName);
    // Appended with no duplicate check, then sorted: localizations [fr, de] plus project locale en
    // give [de, en, fr].
    localeList.add(projectDTO.getLocale().toString());

    Collections.sort(localeList);
    return localeList;
  }

  @Override
  public List<String> getProjectList(String projectName, String firstElement)
  {
    List<String> localeList = getProjectList(projectName);
    // Inserted after sorting, so the first element stays at index 0 whatever its value.
    localeList.add(0, firstElement);
    return localeList;
  }

  @Override
  public List<String> getLocalizationWithoutPermissionList(String projectName)
  {
    List<String> localeList = getLocalizationList(projectName);
    for (LocalizationDTO localizationDTO : localizationPermissionService.getProjectLocalizationsFromCurrentUser(projectName)) {
      // List.remove(Object) drops only the first equal name; a name not in the list is ignored.
      localeList.remove(localizationDTO.getLocale().toString());
    }
    return localeList;
  }

  @Override
  public List<String> getLocalizationList(String projectName)
  {

    List<String> localeList = new ArrayList<>();
    for (LocalizationDTO localizationDTO : localizationService.getLocalizations(projectName)) {
      localeList.add(localizationDTO.getLocale().toString());
    }
    return localeList;
  }
}
