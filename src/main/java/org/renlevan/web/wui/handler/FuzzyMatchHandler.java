package org.renlevan.web.wui.handler;

import java.util.Locale;

import org.renlevan.web.wui.viewobjects.FuzzyMatchDiff;

/**
 * Provides getters for fuzzy matches
 */
public interface FuzzyMatchHandler
{

  /**
   * Retrieves the fuzzy match for the given source and creates an object that calculates the differences and displays it
   * in a view
   * 
   * @param sourceId the identifier of the source (must not be null)
   * @param locale the locale of the desired result (a language definition, must not be null or empty)
   * @return null if no match could be found, otherwise the fuzzy match diff
   */
  FuzzyMatchDiff getFuzzyMatchDiff(Integer sourceId, Locale locale);
}
