package org.renlevan.web.wui.handler;

import java.util.List;
import java.util.Locale;

import org.springframework.ui.ModelMap;

/**
 * Provides navigation on the sidebar and changes it according when navigating
 */
public interface MenuNavigationHandler
{

  /**
   * The add methods put the navigation entries into the model and return them; the get methods
   * return a single entry only.
   */
  List<MenuNavigation> addNavigationToProject(String project, String api, ModelMap modelMap);

  MenuNavigation getNavigationToProject(String project, String api);

  List<MenuNavigation> addNavigationToLocalization(String project, String api, Locale locale, ModelMap modelMap);

  List<MenuNavigation> addNavigationToResource(String project, String api, Integer resourceId, ModelMap modelMap);

  MenuNavigation getNavigationToResource(String project, String api, Integer resourceId);

  MenuNavigation getNavigationToSearchRefresh(String project, String api, String uriParams);

  List<MenuNavigation> addNavigationToDashboard(ModelMap modelMap);

  List<MenuNavigation> addNavigationToProfile(ModelMap modelMap);

  List<MenuNavigation> addNavigationToProjectsearch(ModelMap modelMap);

}
