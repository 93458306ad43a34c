/*
 * Contract for sidebar navigation to the dashboard, profile and project search, and to a project,
 * localization or resource of a project version. Methods named add take a ModelMap and return a
 * list of MenuNavigation entries. Methods named get take no model and return one entry.
 * getNavigationToSearchRefresh also takes a title.
 */
package org.renlevan.web.wui.handler;

import java.util.List;
import java.util.Locale;

import org.springframework.ui.ModelMap;

/**
 * Provides navigation on the sidebar and changes it according when navigating
 */
public interface MenuNavigationHandler
{

  List<MenuNavigation> addNavigationToProject(String projectName, String versionName, ModelMap modelMap);

  MenuNavigation getNavigationToProject(String projectName, String versionName);

  List<MenuNavigation> addNavigationToLocalization(String projectName, String versionName, Locale locale, ModelMap modelMap);

  List<MenuNavigation> addNavigationToResource(String projectName, String versionName, Integer resourceId, ModelMap modelMap);

  MenuNavigation getNavigationToResource(String projectName, String versionName, Integer resourceId);

  MenuNavigation getNavigationToSearchRefresh(String projectName, String versionName, String title);

  List<MenuNavigation> addNavigationToDashboard(ModelMap modelMap);

  List<MenuNavigation> addNavigationToProfile(ModelMap modelMap);

  List<MenuNavigation> addNavigationToProjectsearch(ModelMap modelMap);

}
