/*
 * Shows and handles the form for changing the signed-in user's email address. GET fills the model
 * through referenceData and pre-fills the form with the current address from the returned user
 * DTO. POST either re-renders the page with its validation errors or saves the change and
 * redirects to the profile page. The success code stored in the session on save is read and
 * cleared by ProfileController's GET handler.
 */
package org.renlevan.web.wui.controller.user;

import javax.inject.Inject;
import javax.servlet.http.HttpSession;
import javax.validation.Valid;

import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.form.EditEmailForm;
import org.renlevan.core.service.api.UserService;
import org.renlevan.web.wui.handler.DTOHandler;
import org.renlevan.web.wui.handler.MenuNavigationHandler;
import org.renlevan.web.wui.handler.UserHandler;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.Errors;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class EditEmailController {

    private static final String SUCCESS_CODE = "user.editemail.success";

    private static final String VIEW = "user/editemail";

    private static final String PATH = "/user/editemail";

    @Inject
    private DTOHandler dtoHandler;

    @Inject
    private UserHandler userHandler;

    @Inject
    private UserService userService;

    @Inject
    private MenuNavigationHandler menuNavigationHandler;

    @RequestMapping(value = PATH, method = RequestMethod.GET)
    public String get(EditEmailForm editEmailForm, ModelMap modelMap, HttpSession session) {
        UserDTO userDTO = referenceData(modelMap);
        editEmailForm.setEmailAddress(userDTO.getEmailAddress());
        return VIEW;
    }

    @RequestMapping(value = PATH, method = RequestMethod.POST)
    public String post(@Valid EditEmailForm editEmailForm, Errors errors, ModelMap modelMap, HttpSession session) {
        if (errors.hasErrors()) {
            // The returned DTO is ignored here, so the address the user typed stays in the form
            // next to its errors.
            referenceData(modelMap);
            return VIEW;
        }

        userService.editEmail(editEmailForm);
        session.setAttribute("successCode", SUCCESS_CODE);
        // Redirecting after the save means a browser reload repeats the GET of the profile, not
        // this POST.
        return "redirect:/user/profile";
    }

    private UserDTO referenceData(ModelMap modelMap) {
        menuNavigationHandler.addNavigationToProfile(modelMap);
        Integer userId = userHandler.getUserId();
        return dtoHandler.addUser(modelMap, userId);
    }
}
