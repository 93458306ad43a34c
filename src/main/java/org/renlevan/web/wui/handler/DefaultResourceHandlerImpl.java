/*
 * Chooses which resource of a project version to open first for a locale. For translation it picks
 * the first resource, in the order the resource service gives, whose translate ratio is below 100
 * percent. For review it picks the first whose review ratio is below 100. Both methods scan the
 * same way and differ only in the ratio they read.
 */
package org.renlevan.web.wui.handler;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.renlevan.core.dto.RatioCollection;
import org.renlevan.core.dto.ResourceDTO;
import org.renlevan.core.service.api.ResourceService;
import org.renlevan.core.service.api.TranslationRatioService;
import org.springframework.stereotype.Component;

/**
 * Gets the default resource to work on
 */
@Component
public class DefaultResourceHandlerImpl
    implements DefaultResourceHandler
{

  @Inject
  private TranslationRatioService translationRatioService;

  @Inject
  private ResourceService resourceService;

  @Override
  public ResourceDTO getForTranslation(String projectName, String versionName, Locale locale)
  {
    List<ResourceDTO> resources = resourceService.getResources(projectName, versionName);
    Map<ResourceDTO, RatioCollection> ratioByResource = translationRatioService.getLocalizationRatioCollectionsByResourceMap(
        projectName, versionName, locale);

    for (ResourceDTO resourceDTO : resources) {
      // A resource with no entry in the ratio map is skipped, not treated as unfinished.
      RatioCollection ratioCollection = ratioByResource.get(resourceDTO);
      if (ratioCollection != null && ratioCollection.getTranslateRatio().getPercentage() < 100) {
        return resourceDTO;
      }
    }
    // When no resource qualifies, the first one is the fallback; with ratios 100 and 100, the
    // first is returned. An empty list makes get(0) throw IndexOutOfBoundsException.
    return resources.get(0);
  }

  @Override
  public ResourceDTO getForReview(String projectName, String versionName, Locale locale)
  {
    List<ResourceDTO> resources = resourceService.getResources(projectName, versionName);
    Map<ResourceDTO, RatioCollection> ratioByResource = translationRatioService.getLocalizationRatioCollectionsByResourceMap(
        projectName, versionName, locale);

    for (ResourceDTO resourceDTO : resources) {
      RatioCollection ratioCollection = ratioByResource.get(resourceDTO);
      if (ratioCollection != null && ratioCollection.getReviewRatio().getPercentage() < 100) {
        return resourceDTO;
      }
    }
    return resources.get(0);
  }
}
