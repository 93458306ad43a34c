/*
 * Puts translation ratio data from TranslationRatioService into a Spring ModelMap under fixed
 * attribute names and returns it. Three methods pass a service map through unchanged.
 * addLocalizationRatioCollection instead folds the per-resource collections of a locale into one,
 * feeding each resource's translate and review ratios to addToAverage on fresh Ratio objects.
 */
package org.renlevan.web.wui.handler;

import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.renlevan.core.dto.Ratio;
import org.renlevan.core.dto.RatioCollection;
import org.renlevan.core.dto.ResourceDTO;
import org.renlevan.core.service.api.TranslationRatioService;
import org.springframework.stereotype.Component;
import org.springframework.ui.ModelMap;

@Component
public class TranslationRatioHandlerImpl implements TranslationRatioHandler {

    /**
     * Model attribute keys; each method stores its result under one of them.
     */
    private static final String RATIO_COLLECTIONS_BY_LOCALE_MAP = "ratioCollectionsByLocaleMap";

    private static final String RATIO_COLLECTIONS_BY_RESOURCE_MAP = "ratioCollectionsByResourceMap";

    private static final String LOCALIZATION_RATIO_COLLECTIONS_BY_RESOURCE_MAP = "localizationRatioCollectionsByResourceMap";

    private static final String LOCALIZATION_RATIO_COLLECTION = "localizationRatioCollection";

    @Inject
    private TranslationRatioService translationRatioService;

    @Override
	public Map<Locale, RatioCollection> addRatioCollectionsByLocaleMap(ModelMap modelMap, String projectName, String versionName) {
		Map<Locale, RatioCollection> ratioCollectionsByLocaleMap = translationRatioService.getRatioCollectionsByLocaleMap(projectName, versionName);
        // The service result is stored as it is, with no copy or filtering.
        modelMap.addAttribute(RATIO_COLLECTIONS_BY_LOCALE_MAP, ratioCollectionsByLocaleMap);
        return ratioCollectionsByLocaleMap;
    }

    @Override
    public Map<ResourceDTO, RatioCollection> addRatioCollectionsByResourceMap(ModelMap modelMap, String projectName, String versionName) {
        Map<ResourceDTO, RatioCollection> ratioMap = translationRatioService.getRatioCollectionsByResourceMap(projectName, versionName);
        modelMap.addAttribute(RATIO_COLLECTIONS_BY_RESOURCE_MAP, ratioMap);
        return ratioMap;
    }

    @Override
    public Map<ResourceDTO, RatioCollection> addLocalizationRatioCollectionsByResourceMap(ModelMap modelMap,
            String projectName, String versionName, Locale locale) {
        Map<ResourceDTO, RatioCollection> ratioCollectionMap = translationRatioService
                .getLocalizationRatioCollectionsByResourceMap(projectName, versionName, locale);
        modelMap.addAttribute(LOCALIZATION_RATIO_COLLECTIONS_BY_RESOURCE_MAP, ratioCollectionMap);
        return ratioCollectionMap;
    }

    @Override
    public RatioCollection addLocalizationRatioCollection(ModelMap modelMap, String projectName,
            String versionName, Locale locale) {
        // Makes the same service call as addLocalizationRatioCollectionsByResourceMap, but this
        // map itself is not put into the model.
        Map<ResourceDTO, RatioCollection> ratioCollectionMap = translationRatioService
                .getLocalizationRatioCollectionsByResourceMap(projectName, versionName, locale);
        // Fresh Ratio objects are the starting values, so an empty map yields the collection
        // exactly as constructed.
        RatioCollection localizationRatioCollection = new RatioCollection(new Ratio(), new Ratio());
        // Each resource contributes once per ratio kind, in the map's iteration order.
        for (RatioCollection resourceRatioCollection : ratioCollectionMap.values()) {
            localizationRatioCollection.getTranslateRatio().addToAverage(resourceRatioCollection.getTranslateRatio());
            localizationRatioCollection.getReviewRatio().addToAverage(resourceRatioCollection.getReviewRatio());
        }
        // Only the combined collection is stored, under "localizationRatioCollection".
        modelMap.addAttribute(LOCALIZATION_RATIO_COLLECTION, localizationRatioCollection);
        return localizationRatioCollection;
    }
}
