/*
 * Registers a new user. GET shows the registration form. POST validates it, stores the user
 * through UserService, marks success in the session, signs the user in with the submitted
 * credentials and redirects to the dashboard.
 */
package org.renlevan.web.wui.controller.info;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.validation.Valid;

import org.renlevan.core.form.UserRegistrationForm;
import org.renlevan.core.service.api.UserService;
import org.renlevan.web.wui.handler.AuthenticationHandler;
import org.springframework.stereotype.Controller;
import org.springframework.validation.Errors;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping("/info/register")
public class RegisterController {
    
    public static final String REGISTRATION_SUCCESS = "registrationSuccess";

    @Inject
    private UserService userService;

    @Inject
    private AuthenticationHandler authenticationHandler;

    /**
     * Puts a fresh empty form into the model for every request to this controller, so the GET view
     * always has a backing object.
     */
    @ModelAttribute
    public UserRegistrationForm getUserRegistrationForm() {
        return new UserRegistrationForm();
    }

    @RequestMapping(method = RequestMethod.GET)
    public String get() {
        return "info/register";
    }

    @RequestMapping(method = RequestMethod.POST)
    public String post(@Valid UserRegistrationForm userRegistrationForm,
            Errors errors, HttpServletRequest request, HttpSession session) {
        // Invalid input re-renders the form and registers nothing.
        if (errors.hasErrors()) {
            return "info/register";
        }

        userService.register(userRegistrationForm);

        // The flag is kept in the session because the redirect that follows drops the model.
        session.setAttribute(REGISTRATION_SUCCESS, true);
        authenticationHandler.authenticateUser(
                userRegistrationForm.getEmailAddress(),
                userRegistrationForm.getPassword(), request);
        return "redirect:/user/dashboard";
    }

}
