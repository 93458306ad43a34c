/*
 * Sends the resetpassword mail through MailSupport to the address stored in a ResetPassword.
 */
package org.renlevan.mailing.service;

import javax.inject.Inject;

import org.renlevan.core.domain.ResetPassword;
import org.springframework.stereotype.Service;

@Service
public class ResetPasswordMailingServiceImpl implements ResetPasswordMailingService {

    @Inject
    private MailSupport mailSupport;

    @Override
    public void sendResetPassword(ResetPassword resetPassword) {
        // The only argument, {0}, is the link whose last path segment is the reset code.
        mailSupport.send(resetPassword.getEmailAddress(), "resetpassword",
                mailSupport.link("/info/resetpassword/" + resetPassword.getCode()));
    }
}
