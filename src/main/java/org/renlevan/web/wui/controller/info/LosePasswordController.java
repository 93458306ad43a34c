/*
 * Handles a forgotten password. GET shows the empty form, and POST validates the submitted email
 * address, asks ResetPasswordService to create a reset record, mails that record and renders a
 * success page with the record in the model. Invalid input returns to the form without calling
 * either service.
 */
package org.renlevan.web.wui.controller.info;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.renlevan.core.domain.ResetPassword;
import org.renlevan.core.service.api.ResetPasswordService;
import org.renlevan.mailing.service.ResetPasswordMailingService;
import org.renlevan.web.wui.form.LosePasswordForm;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.Errors;
import org.springframework.web.bind.ServletRequestBindingException;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class LosePasswordController {

    private static final String VIEW = "info/losepassword";
    private static final String SUCCESS_VIEW = "info/losepasswordsuccess";
    private static final String PATH = "/info/losepassword";

    @Inject
    private ResetPasswordService resetPasswordService;
    @Inject
    private ResetPasswordMailingService resetPasswordMailingService;

    @RequestMapping(value = PATH, method = RequestMethod.GET)
    public String handleGet(LosePasswordForm losePasswordForm, Errors errors,
            HttpServletRequest request) throws ServletRequestBindingException {
        return VIEW;
    }

    @RequestMapping(value = PATH, method = RequestMethod.POST)
    public String handleResetMail(@Valid LosePasswordForm losePasswordForm,
            Errors errors, HttpServletRequest request, ModelMap modelMap)
            throws ServletRequestBindingException {
        // Validation failures stop here, so no reset record is created and no mail is sent.
        if (errors.hasErrors()) {
            return VIEW;
        }
        // The record returned here is the one mailed and shown. Mailing comes after creation, so
        // if creation throws, nothing is sent.
        ResetPassword resetPassword = resetPasswordService
                .losePassword(losePasswordForm.getEmailAddress());
        resetPasswordMailingService.sendResetPassword(resetPassword);
        // Without an explicit name, Spring stores it under a name derived from its class,
        // resetPassword.
        modelMap.addAttribute(resetPassword);
        return SUCCESS_VIEW;
    }
}
