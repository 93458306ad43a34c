package org.renlevan.web.wui.handler;

import java.util.Locale;

import org.renlevan.core.dto.ResourceDTO;

/**
 * Gets the default resource to work on
 */
public interface DefaultResourceHandler
{

  /**
   * Returns the first resource, in service order, that is not fully translated for the locale.
   */
  ResourceDTO getForTranslation(String projectName, String versionName, Locale locale);

  /**
   * Returns the first resource, in service order, that is not fully reviewed for the locale.
   */
  ResourceDTO getForReview(String projectName, String versionName, Locale locale);
}
