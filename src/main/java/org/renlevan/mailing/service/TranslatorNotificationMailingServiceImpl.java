/*
 * Tells translators when a push leaves their language no longer done: for each locale marked done
 * before the push and not after it, it looks up the project's localization and mails each user
 * with permission on it.
 */
package org.renlevan.mailing.service;

import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.service.api.LocalizationPermissionService;
import org.renlevan.core.service.api.LocalizationService;
import org.renlevan.mailing.DTO.PushNotificationSupportDTO;
import org.springframework.stereotype.Service;

@Service
public class TranslatorNotificationMailingServiceImpl implements TranslatorNotificationMailingService {

    @Inject
    private MailSupport mailSupport;

    @Inject
    private LocalizationService localizationService;

    @Inject
    private LocalizationPermissionService localizationPermissionService;

    @Override
    public void executePushNotificationJob(String projectName, PushNotificationSupportDTO pushNotificationSupportDTO) {
        Map<Locale, Boolean> doneAfterPush = pushNotificationSupportDTO.getIsTranslationDoneAfterPush();
        for (Map.Entry<Locale, Boolean> doneBeforePush : pushNotificationSupportDTO.getIsTranslationDoneBeforePush()
                .entrySet()) {
            Locale locale = doneBeforePush.getKey();
            // Only TRUE afterwards counts as still done, so false, null or an absent entry trigger
            // mails; before {de: true, fr: true, it: false} with after {de: true} mails only fr.
            if (doneBeforePush.getValue() && !Boolean.TRUE.equals(doneAfterPush.get(locale))) {
                Integer localizationId = localizationService.getLocalization(projectName, locale).getId();
                for (UserDTO translator : localizationPermissionService.getUser(localizationId)) {
                    // Placeholders are {0} project, {1} locale, {2} the link to the current
                    // version's language page, which uses Locale.toString(), such as de_CH.
                    mailSupport.send(translator.getEmailAddress(), "pushnotification", projectName, locale,
                            mailSupport.link("/project/" + projectName + "/version/current/language/" + locale));
                }
            }
        }
    }
}
