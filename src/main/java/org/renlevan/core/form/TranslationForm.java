/*
 * Input for saving one translation: the source it translates, its locale and its text are all
 * required. The reviewed flag defaults to false.
 */
package org.renlevan.core.form;

import java.util.Locale;

import javax.validation.constraints.NotNull;

public class TranslationForm {

    @NotNull
    private Integer sourceId;

    @NotNull
    private Locale locale;

    /**
     * NotNull accepts an empty string, so a blank translation passes.
     */
    @NotNull
    private String translation;

    private boolean reviewed;

    public Integer getSourceId() {
        return sourceId;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public boolean isReviewed() {
        return reviewed;
    }

    public void setReviewed(boolean reviewed) {
        this.reviewed = reviewed;
    }
}
