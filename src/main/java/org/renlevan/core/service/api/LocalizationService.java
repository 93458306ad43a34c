/*
 * Contract for a project's localizations, each addressed by project name plus locale: adding one
 * from a form, listing them, looking one up and deleting it.
 */
package org.renlevan.core.service.api;

import java.util.List;
import java.util.Locale;

import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.form.LocalizationForm;

public interface LocalizationService {

    LocalizationDTO addLocalization(LocalizationForm localizationForm);

    List<LocalizationDTO> getLocalizations(String projectName);

    LocalizationDTO getLocalization(String projectName, Locale locale);

    void deleteLocalization(String projectName, Locale locale);
}
