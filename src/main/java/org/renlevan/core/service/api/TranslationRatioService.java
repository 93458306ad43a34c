/*
 * Declares translation and review ratios of a project version, grouped by locale, by resource
 * across all locales, by resource for one locale, or for a single localization.
 */
package org.renlevan.core.service.api;

import java.util.Locale;
import java.util.Map;

import org.renlevan.core.dto.RatioCollection;
import org.renlevan.core.dto.ResourceDTO;

public interface TranslationRatioService {

    Map<Locale, RatioCollection> getRatioCollectionsByLocaleMap(String projectName, String versionName);

    Map<ResourceDTO, RatioCollection> getRatioCollectionsByResourceMap(String projectName, String versionName);

    Map<ResourceDTO, RatioCollection> getLocalizationRatioCollectionsByResourceMap(String projectName,
            String versionName, Locale locale);

    RatioCollection getRatioCollectionFromLocalization(String versionName, Integer localizationId);
}
