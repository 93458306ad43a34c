package org.renlevan.mailing.service;

import org.renlevan.mailing.DTO.PushNotificationSupportDTO;

/**
 * Sends the mails that result from a push to translators.
 */
public interface TranslatorNotificationMailingService {

    /**
     * Mails the translators of each locale that was done before the push and is not after it.
     */
    void executePushNotificationJob(String projectName, PushNotificationSupportDTO pushNotificationSupportDTO);
}
