package org.renlevan.web.wui.handler;

import java.util.List;

/**
 * Provide a list of locales attached to a project
 */
public interface LocaleSelectionHandler
{

  /**
   * Retrieves a sorted list of all locale names from a given project (including the project's own default locale)
   */
  List<String> getProjectList(String projectName);

  /**
   * Retrieves a sorted list of all locale names from a given project (including the project's own default locale) and
   * adds a firstElement at the beginning
   */
  List<String> getProjectList(String projectName, String firstElement);

  /**
   * Retrieves a list of all locale names linked to a given project
   */
  List<String> getLocalizationList(String projectName);

  /**
   * Retrieves a list of all locale names linked to a given project for which the current user has no permission
   */
  List<String> getLocalizationWithoutPermissionList(String projectName);
}
