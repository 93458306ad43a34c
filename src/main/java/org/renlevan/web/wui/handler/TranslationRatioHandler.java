/*
 * Declares operations that fetch translation ratio data for a project version, put it into a
 * ModelMap and return it.
 */
package org.renlevan.web.wui.handler;

import java.util.Locale;
import java.util.Map;

import org.renlevan.core.dto.RatioCollection;
import org.renlevan.core.dto.ResourceDTO;
import org.springframework.ui.ModelMap;

public interface TranslationRatioHandler {

    Map<Locale, RatioCollection> addRatioCollectionsByLocaleMap(ModelMap modelMap, String projectName,
            String versionName);

    Map<ResourceDTO, RatioCollection> addRatioCollectionsByResourceMap(ModelMap modelMap, String projectName, String versionName);

    Map<ResourceDTO, RatioCollection> addLocalizationRatioCollectionsByResourceMap(ModelMap modelMap,
            String projectName, String versionName, Locale locale);

    /**
     * Unlike the map variants, this yields a single collection that combines all resources of the
     * locale.
     */
    RatioCollection addLocalizationRatioCollection(ModelMap modelMap,
            String projectName, String versionName, Locale locale);

}
