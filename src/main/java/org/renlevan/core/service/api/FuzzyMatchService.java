package org.renlevan.core.service.api;

import java.util.Locale;

import org.renlevan.core.dto.FuzzyMatchDTO;

public interface FuzzyMatchService {

    /**
     * Replaces the whole cache with a fresh load from the database.
     */
    void initCache();

    /**
     * Puts a saved translation into the cache.
     */
    void updateCache(Integer sourceId, Locale locale);

    /**
     * Returns null when no other source is similar enough.
     */
    FuzzyMatchDTO getFuzzyMatch(Integer sourceId, Locale locale);
}
