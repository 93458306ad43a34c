/*
 * Completes a password reset reached through a link with a code in its path. GET renders the reset
 * form, or a separate invalid-code page when validation flags the code field. POST repeats that
 * check and shows the form again on other errors. Otherwise it resets the password, stores a
 * success code in the session, signs the user in with the new password and redirects to the
 * profile.
 */
package org.renlevan.web.wui.controller.info;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.validation.Valid;

import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.service.api.ResetPasswordService;
import org.renlevan.web.wui.controller.AttributeNames;
import org.renlevan.web.wui.form.ResetPasswordForm;
import org.renlevan.web.wui.handler.AuthenticationHandler;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.Errors;
import org.springframework.web.bind.ServletRequestBindingException;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class ResetPasswordController {
    /**
     * Value placed in the session under AttributeNames.SUCCESS_CODE after a successful reset.
     */
    private static final String SUCCESS_CODE = "resetpassword.success";
    private static final String VIEW = "info/resetpassword";
    private static final String SUCCESS_VIEW = "redirect:/user/profile";
    private static final String PATH = "/info/resetpassword/{code}";
    
    public static final String RESET_PASSWORD_SUCCESS = "resetPasswordSuccess";
    public static final String VIEW_RESET_PASSWORD_INVALID_CODE = "info/resetpasswordinvalidcode";

    @Inject
    private ResetPasswordService resetPasswordService;

   
    
    @Inject
    private AuthenticationHandler authenticationHandler;

    @RequestMapping(value = PATH, method = RequestMethod.GET)
    public String handleGet(@Valid
            ResetPasswordForm resetPasswordForm, Errors errors,
            HttpServletRequest request) throws ServletRequestBindingException {
        // An error on the code field takes precedence and yields the invalid-code page instead of
        // the form.
        if (errors.hasFieldErrors("code")) {
            return VIEW_RESET_PASSWORD_INVALID_CODE;
        }

        return VIEW;
    }

    @RequestMapping(value = PATH, method = RequestMethod.POST)
    public String handleResetPassword(@PathVariable String code,
            @Valid ResetPasswordForm resetPasswordForm, Errors errors,
            HttpServletRequest request, HttpSession session, ModelMap modelMap)
            throws ServletRequestBindingException {
        // Checked before hasErrors, so a bad code never shows the form, even when other fields are
        // also invalid.
        if (errors.hasFieldErrors("code")) {
            return VIEW_RESET_PASSWORD_INVALID_CODE;
        }
        if (errors.hasErrors()) {
            return VIEW;
        }
        // The returned user supplies the email address used to sign in with the newly chosen
        // password.
        UserDTO userDTO = resetPasswordService.resetPassword(
                resetPasswordForm.getCode(),
                resetPasswordForm.getResetPassword());
        // Set in the session because the success redirect drops the model; it is set after the
        // reset call, so it is not there if that call throws.
        session.setAttribute(AttributeNames.SUCCESS_CODE, SUCCESS_CODE);
        authenticationHandler.authenticateUser(userDTO.getEmailAddress(),
                resetPasswordForm.getResetPassword(), request);
        return SUCCESS_VIEW;
    }
}
