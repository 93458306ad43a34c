/*
 * Registers a new user from a POST to /register. The UserRegistrationForm body is validated,
 * passed to UserService, and true is written as JSON once registration returns.
 */
package org.renlevan.web.api.controller;

import javax.inject.Inject;
import javax.validation.Valid;

import org.renlevan.core.form.UserRegistrationForm;
import org.renlevan.core.service.api.UserService;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindException;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class RegisterController {

    @Inject
    private UserService userService;

    @ResponseBody
    @RequestMapping(value = "/register", method = RequestMethod.POST, produces = "application/json")
    public Boolean post(@Valid @RequestBody UserRegistrationForm userRegistrationForm) throws BindException {
        userService.register(userRegistrationForm);
        // True is returned whenever register returns normally; the method has no path that answers
        // false.
        return true;
    }

}
