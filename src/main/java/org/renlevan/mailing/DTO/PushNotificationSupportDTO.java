/*
 * Carries, per locale, whether its translation was done before a push and whether it is done after
 * it; TranslatorNotificationMailingServiceImpl compares the two maps to find locales that the push
 * undid.
 */
package org.renlevan.mailing.DTO;

import java.util.Locale;
import java.util.Map;

/**
 * Whether each locale was done (translated and reviewed) before and after a push.
 */
public class PushNotificationSupportDTO {
    private Map<Locale, Boolean> isTranslationDoneBeforePush;
    /**
     * A locale absent from this map counts as not done when the two maps are compared.
     */
    private Map<Locale, Boolean> isTranslationDoneAfterPush;

    public Map<Locale, Boolean> getIsTranslationDoneBeforePush() {
        return isTranslationDoneBeforePush;
    }

    public void setIsTranslationDoneBeforePush(Map<Locale, Boolean> isTranslationDoneBeforePush) {
        this.isTranslationDoneBeforePush = isTranslationDoneBeforePush;
    }

    public Map<Locale, Boolean> getIsTranslationDoneAfterPush() {
        return isTranslationDoneAfterPush;
    }

    public void setIsTranslationDoneAfterPush(Map<Locale, Boolean> isTranslationDoneAfterPush) {
        this.isTranslationDoneAfterPush = isTranslationDoneAfterPush;
    }
}
