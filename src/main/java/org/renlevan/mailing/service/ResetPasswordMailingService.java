/*
 * Sends the mail that carries a password reset link.
 */
package org.renlevan.mailing.service;

import org.renlevan.core.domain.ResetPassword;

public interface ResetPasswordMailingService {

    void sendResetPassword(ResetPassword resetPassword);
}
