/*
 * Builds breadcrumb trails of MenuNavigation entries, each a title and an href, for the web pages,
 * and stores each trail in the Spring ModelMap under "menuNavigationList". The add methods
 * assemble a list from single-entry builders and return the same list they put in the model.
 * Project entries share the "/project/{name}/version/{version}/" prefix from getProjectHref. The
 * user-area entries take their titles from the MessageSource in the current thread's locale, and
 * resource entries ask ResourceService for the display name.
 */
package org.renlevan.web.wui.handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.renlevan.core.dto.ResourceDTO;
import org.renlevan.core.service.api.ResourceService;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.ui.ModelMap;

@Component
public class MenuNavigationHandlerImpl implements MenuNavigationHandler {

    /**
     * Hrefs are joined from these segments with SLASH; every href built here starts with a slash,
     * and all but the project search one also end with a slash.
     */
    private static final String RESOURCE = "resource";
    private static final String PROJECTSEARCH = "projectsearch";
    private static final String SLASH = "/";
    private static final String USER = "user";
    private static final String DASHBOARD = "dashboard";
    private static final String PROFILE = "profile";
    private static final String PROJECT = "project";
    private static final String LANGUAGE = "language";
    private static final String SEARCH = "search";
    private static final String VERSION = "version";
    private static final String REFRESH = "refresh";
    //message code to message
    private static final String MESSAGECODE_DASHBOARD_TITLE = "user.dashboard.title";
    private static final String MESSAGECODE_PROFILE_TITLE = "common.myProfile";
    private static final String MESSAGECODE_PROJECTSEARCH_TITLE = "projectsearch.form.title";

    @Inject
    private ResourceService resourceService;

    @Inject
    private MessageSource messageSource;

    @Override
    public List<MenuNavigation> addNavigationToProject(String projectName, String versionName, ModelMap modelMap) {
	// A one-entry trail; calling any add method again on the same model replaces the earlier
	// "menuNavigationList" value, since ModelMap keeps one value per name.
	List<MenuNavigation> menuNavigation = new ArrayList<>();
	menuNavigation.add(getNavigationToProject(projectName, versionName));
	modelMap.addAttribute("menuNavigationList", menuNavigation);
	return menuNavigation;
    }

    @Override
    public MenuNavigation getNavigationToProject(String projectName, String versionName) {
	MenuNavigation menuNavigation = new MenuNavigation();
	menuNavigation.setTitle(projectName);
	menuNavigation.setHref(getProjectHref(projectName, versionName));
	return menuNavigation;
    }

    @Override
    public List<MenuNavigation> addNavigationToLocalization(String projectName, String versionName, Locale locale,
	    ModelMap modelMap) {
	// The project entry comes first and the localization second, so the view can render the trail
	// left to right.
	List<MenuNavigation> menuNavigation = new ArrayList<>();
	menuNavigation.add(getNavigationToProject(projectName, versionName));
	menuNavigation.add(getNavigationToLocalization(projectName, versionName, locale));
	modelMap.addAttribute("menuNavigationList", menuNavigation);
	return menuNavigation;
    }

    /**
     * Locale.toString gives both the title and the path segment; a locale printing as "de_DE"
     * yields the href "/project/demo/version/1.0/language/de_DE/".
     */
    private MenuNavigation getNavigationToLocalization(String projectName, String versionName, Locale locale) {
	MenuNavigation menuNavigation = new MenuNavigation();
	menuNavigation.setTitle(locale.toString());
	menuNavigation.setHref(getProjectHref(projectName, versionName) + LANGUAGE + SLASH + locale.toString() + SLASH);
	return menuNavigation;
    }

    @Override
    public List<MenuNavigation> addNavigationToResource(String projectName, String versionName, Integer resourceId,
	    ModelMap modelMap) {
	List<MenuNavigation> menuNavigation = new ArrayList<>();
	menuNavigation.add(getNavigationToProject(projectName, versionName));
	menuNavigation.add(getNavigationToResource(projectName, versionName, resourceId));
	modelMap.addAttribute("menuNavigationList", menuNavigation);
	return menuNavigation;
    }

    @Override
    public MenuNavigation getNavigationToResource(String projectName, String versionName, Integer resourceId) {
	ResourceDTO resourceDTO = resourceService.getResource(resourceId);
	MenuNavigation menuNavigation = new MenuNavigation();
	menuNavigation.setTitle(resourceDTO.getName());
	menuNavigation
		.setHref(getProjectHref(projectName, versionName) + RESOURCE + SLASH + resourceId + SLASH);
	return menuNavigation;
    }

    @Override
    public MenuNavigation getNavigationToSearchRefresh(String projectName, String versionName, String title) {
	MenuNavigation menuNavigation = new MenuNavigation();
	menuNavigation.setTitle(title);
	menuNavigation.setHref(SLASH + PROJECT + SLASH + projectName + SLASH + VERSION + SLASH + versionName + SLASH
		+ SEARCH + SLASH + REFRESH + SLASH);
	return menuNavigation;
    }

    @Override
    public List<MenuNavigation> addNavigationToDashboard(ModelMap modelMap) {
	List<MenuNavigation> menuNavigation = new ArrayList<>();
	menuNavigation.add(getNavigationToDashboard());
	modelMap.addAttribute("menuNavigationList", menuNavigation);
	return menuNavigation;
    }

    /**
     * The title is resolved with LocaleContextHolder's locale and no default message, so the
     * result depends on what the configured MessageSource holds for this code.
     */
    private MenuNavigation getNavigationToDashboard() {
	MenuNavigation menuNavigation = new MenuNavigation();
	menuNavigation
		.setTitle(messageSource.getMessage(MESSAGECODE_DASHBOARD_TITLE, null, LocaleContextHolder.getLocale()));
	menuNavigation.setHref(SLASH + USER + SLASH + DASHBOARD + SLASH);
	return menuNavigation;
    }

    @Override
    public List<MenuNavigation> addNavigationToProfile(ModelMap modelMap) {
	List<MenuNavigation> menuNavigation = new ArrayList<>();
	menuNavigation.add(getNavigationToProfile());
	modelMap.addAttribute("menuNavigationList", menuNavigation);
	return menuNavigation;
    }

    /**
     * Uses the same lookup as the dashboard entry but with the profile message code, and links to
     * "/user/profile/".
     */
    private MenuNavigation getNavigationToProfile() {
	MenuNavigation menuNavigation = new MenuNavigation();
	menuNavigation
		.setTitle(messageSource.getMessage(MESSAGECODE_PROFILE_TITLE, null, LocaleContextHolder.getLocale()));
	menuNavigation.setHref(SLASH + USER + SLASH + PROFILE + SLASH);
	return menuNavigation;
    }

    @Override
    public List<MenuNavigation> addNavigationToProjectsearch(ModelMap modelMap) {
	List<MenuNavigation> menuNavigations = new ArrayList<>();
	menuNavigations.add(getNavigationToDashboard());
	menuNavigations.add(getNavigationToProjectsearch());
	modelMap.addAttribute("menuNavigationList", menuNavigations);
	return menuNavigations;
    }

    /**
     * The href is a literal "/user/projectsearch" with no trailing slash, unlike the hrefs built
     * from the constants.
     */
    public MenuNavigation getNavigationToProjectsearch() {
	MenuNavigation menuNavigation = new MenuNavigation();
	menuNavigation.setTitle(
		messageSource.getMessage(MESSAGECODE_PROJECTSEARCH_TITLE, null, LocaleContextHolder.getLocale()));
	menuNavigation.setHref("/user/projectsearch");
	return menuNavigation;
    }

    /**
     * The shared project prefix; names are inserted exactly as given, with no URL encoding, so a
     * space or a slash in a name goes into the href unchanged.
     */
    private String getProjectHref(String projectName, String versionName) {
	return SLASH + PROJECT + SLASH + projectName + SLASH + VERSION + SLASH + versionName + SLASH;
    }

}
