/*
 * Shows and handles the form for changing the user's password, using the same flow as the email
 * form but without pre-filling any field. On GET and on a failed POST, only the profile navigation
 * is added to the model. A valid POST hands the form to UserService, stores a success code in the
 * session and redirects to the profile, whose GET handler shows that code once.
 */
package org.renlevan.web.wui.controller.user;

import javax.inject.Inject;
import javax.servlet.http.HttpSession;
import javax.validation.Valid;

import org.renlevan.core.form.EditPasswordForm;
import org.renlevan.core.service.api.UserService;
import org.renlevan.web.wui.handler.MenuNavigationHandler;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.Errors;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class EditPasswordController {

    private static final String SUCCESS_CODE = "user.editpassword.success";

    private static final String VIEW = "user/editpassword";

    private static final String PATH = "/user/editpassword";

    @Inject
    private UserService userService;

    @Inject
    private MenuNavigationHandler menuNavigationHandler;

    @RequestMapping(value = PATH, method = RequestMethod.GET)
    public String get(EditPasswordForm editPasswordForm, ModelMap modelMap) {
        referenceData(modelMap);
        return VIEW;
    }

    @RequestMapping(value = PATH, method = RequestMethod.POST)
    public String post(@Valid EditPasswordForm editPasswordForm, Errors errors, ModelMap modelMap, HttpSession session) {
        // Validation errors end the request before UserService is called, so nothing is saved.
        if (errors.hasErrors()) {
            referenceData(modelMap);
            return VIEW;
        }

        userService.editPassword(editPasswordForm);
        session.setAttribute("successCode", SUCCESS_CODE);
        return "redirect:/user/profile";
    }

    private void referenceData(ModelMap modelMap) {
        menuNavigationHandler.addNavigationToProfile(modelMap);
    }
}
