package org.renlevan.web.wui.controller.project;

import javax.inject.Inject;
import javax.validation.Valid;

import org.renlevan.core.dto.InvitationDTO;
import org.renlevan.core.form.InvitationForm;
import org.renlevan.core.service.api.LocalizationService;
import org.renlevan.mailing.service.InvitationMailingService;
import org.renlevan.web.wui.handler.UserHandler;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.Errors;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Controller for {@link InvitationForm}.
 */
@Controller
public class InvitationController extends AbstractInvitationController {
    private static final String VIEW = "/project/invitation";

    private static final String LOCALIZATION_LIST = "localizationList";

    @Inject
    private LocalizationService localizationService;

    @Inject
    private UserHandler userHandler;

    @Inject
    private InvitationMailingService invitationMailingService;

    /**
     * Provides reference data for the invitation page.
     * 
     * @param projectName name of project
     * @param invitationForm {@link InvitationForm} for binding
     * @param modelMap map for page data
     * @return name of jsp
     */
    @RequestMapping(value = "/project/{projectName}/invitation", method = RequestMethod.GET)
    public String get(@PathVariable String projectName, InvitationForm invitationForm, ModelMap modelMap) {
        referenceData(projectName, modelMap);

        return VIEW;
    }

    private void referenceData(String projectName, ModelMap modelMap) {
        // The invitation page reads the project's localizations under this key.
        modelMap.addAttribute(LOCALIZATION_LIST, localizationService.getLocalizations(projectName));
        menuNavigationHandler.addNavigationToProject(projectName, "current", modelMap);
        dtoHandler.addProject(modelMap, projectName);
        dtoHandler.addPlaceholderCurrentVersion(modelMap);
        projectPermissionHandler.addProjectPermission(modelMap, projectName);
    }

    /**
     * Saves {@link InvitationForm} and sends the invitation mail.
     * 
     * @param projectName name of project
     * @param invitationForm for validation
     * @param errors for validation
     * @param model for passing inputted data back to user in case of validation error
     * @return if validation error occurred name of same jsp, otherwise redirect to project team site
     */
    @RequestMapping(value = "/project/{projectName}/invitation", method = RequestMethod.POST)
    public String post(@PathVariable String projectName, @Valid InvitationForm invitationForm, Errors errors,
            ModelMap model) {
        // Set after @Valid validation has already run, so the constraints on the form never see
        // this ID. It is set on both paths, and the success path reads it back for the mail.
        invitationForm.setUserId(userHandler.getUserId());

        if (errors.hasErrors()) {
            // A failed POST has to re-add the page data itself, because the GET handler is not
            // called. The form stays in the model, so the entered values are shown again.
            referenceData(projectName, model);
            return VIEW;
        } else {
            InvitationDTO invitationDTO = invitationService.addInvitation(invitationForm);
            // The mail needs the ID that addInvitation assigns, so the save must come first.
            invitationMailingService.sendNewInvitation(invitationForm.getUserId(), invitationDTO.getId());

            return getRedirectToProjectTeamSite(projectName);
        }
    }
}
