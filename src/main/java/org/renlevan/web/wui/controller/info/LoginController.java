/*
 * Serves the login page. A plain request renders the view, while a request with error=true matches
 * the more specific mapping, which adds a login.error message to the form errors before rendering
 * the same view.
 */
package org.renlevan.web.wui.controller.info;

import javax.servlet.http.HttpServletRequest;

import org.renlevan.web.wui.form.LoginForm;
import org.springframework.stereotype.Controller;
import org.springframework.validation.Errors;
import org.springframework.web.bind.ServletRequestBindingException;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class LoginController {

    private static final String VIEW = "info/login";
    private static final String PATH = "/info/login";

    @RequestMapping(PATH)
    public String get(LoginForm loginForm, Errors errors,
            HttpServletRequest request) throws ServletRequestBindingException {
        return VIEW;
    }

    @RequestMapping(value = PATH, params = "error=true")
    public String showError(LoginForm loginForm, Errors errors,
            HttpServletRequest request) throws ServletRequestBindingException {
        // A global rather than field error, so the view gets one message for the failed login.
        errors.reject("login.error");
        return VIEW;
    }
}
