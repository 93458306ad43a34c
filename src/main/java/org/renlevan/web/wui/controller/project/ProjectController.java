package org.renlevan.web.wui.controller.project;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.renlevan.web.wui.handler.DTOHandler;
import org.renlevan.web.wui.handler.LocalizationPermissionHandler;
import org.renlevan.web.wui.handler.MenuNavigationHandler;
import org.renlevan.web.wui.handler.ProjectPermissionHandler;
import org.renlevan.web.wui.handler.TranslationRatioHandler;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Controller for project and version.
 */
@Controller
public class ProjectController {
    /**
     * Used both as a request parameter name and as a model key, so the page receives the raw
     * parameter value.
     */
    public static final String INVALID_SESSION = "invalidSession";

    private static final String PATH = "/project/{projectName}/version/{versionName}";

    private static final String VIEW = "project/project";

    @Inject
    private ProjectPermissionHandler projectPermissionHandler;

    @Inject
    private DTOHandler dtoHandler;

    @Inject
    private MenuNavigationHandler menuNavigationHandler;

    @Inject
    private LocalizationPermissionHandler localizationPermissionHandler;

    @Inject
    private TranslationRatioHandler translationRatioHandler;

    /**
     * Provides user permissions for project navigation and legend. Provides navigation. Provides translation ratios
     * for every localization.
     *
     * @param projectName
     *            name of project
     * @param versionName
     *            name of version of provided projectName parameter
     * @param modelMap
     *            map for page data
     * @param request
     *            from which parameters for page are taken
     * @param httpSession
     *            for checking whether an invitation has been accepted
     * @return name of jsp
     */
    @RequestMapping(value = PATH, method = RequestMethod.GET)
    public String get(@PathVariable String projectName, @PathVariable String versionName, ModelMap modelMap,
            HttpServletRequest request, HttpSession httpSession) {
        projectPermissionHandler.addProjectPermission(modelMap, projectName);

        dtoHandler.addProject(modelMap, projectName);
        dtoHandler.addVersion(modelMap, projectName, versionName);

        // Navigation uses the requested versionName, unlike the pages that fall back to "current".
        menuNavigationHandler.addNavigationToProject(projectName, versionName, modelMap);

        // localization permissions of current user
        localizationPermissionHandler.addProjectLocalizationsFromCurrentUser(projectName, modelMap);
        // translation ratios for every localization
        translationRatioHandler.addRatioCollectionsByLocaleMap(modelMap, projectName, versionName);

        checkInvitationAccepted(modelMap, httpSession);

        // getParameter returns null when the parameter is absent, so the model then holds null
        // under this key.
        modelMap.addAttribute(INVALID_SESSION, request.getParameter(INVALID_SESSION));

        return VIEW;
    }

    /**
     * Reads a session flag that some other request set. The attribute must be a Boolean, or the
     * cast throws ClassCastException. A missing attribute or false leaves both the model and the
     * session unchanged.
     */
    private void checkInvitationAccepted(ModelMap modelMap, HttpSession httpSession) {
        Boolean invitationAccepted = (Boolean) httpSession.getAttribute("invitationAccepted");
        if (invitationAccepted != null && invitationAccepted.booleanValue()) {
            // notifies user that the invitation has been accepted, only once
            modelMap.addAttribute("invitationAccepted", true);
            httpSession.removeAttribute("invitationAccepted");
        }
    }
}
