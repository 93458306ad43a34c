package org.renlevan.core.service.api;

import java.util.Locale;

import org.renlevan.core.dto.TranslationDTO;
import org.renlevan.core.form.TranslationForm;

public interface TranslationService {

    /**
     * Returns null when the source has no translation in the locale.
     */
    TranslationDTO getTranslation(Integer sourceId, Locale locale);

    /**
     * Stores or replaces the source's translation in the form's locale.
     */
    void translate(TranslationForm translationForm);
}
