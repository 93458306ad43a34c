package org.renlevan.core.service;

public interface CheckTranslationsValidationService {

    /**
     * Marks reviewed every translation of a source in the project's current version.
     */
    void setAllAsReviewed(String projectName);

    /**
     * Marks unreviewed each translation whose placeholders differ from its source's and returns
     * how many.
     */
    int validate(String projectName);
}
