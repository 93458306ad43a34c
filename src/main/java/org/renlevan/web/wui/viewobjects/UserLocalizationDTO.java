/*
 * One row of the user's localization overview, filled by UserLocalizationHandlerImpl: the
 * project's name and locale, the localization's locale, and its translate and review ratios for
 * the project's current version.
 */
package org.renlevan.web.wui.viewobjects;

import java.util.Locale;

import org.renlevan.core.dto.Ratio;

public class UserLocalizationDTO {
    private String projectName;
    private Locale projectLocale;
    private Locale locale;
    /**
     * Both ratios are stored exactly as passed in, with no copy or check.
     */
    private Ratio ratio;
    private Ratio reviewRatio;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public Locale getProjectLocale() {
        return projectLocale;
    }

    public void setProjectLocale(Locale projectLocale) {
        this.projectLocale = projectLocale;
    }

    public Ratio getRatio() {
        return ratio;
    }

    public void setRatio(Ratio ratio) {
        this.ratio = ratio;
    }

    public void setReviewRatio(Ratio reviewRatio) {
        this.reviewRatio = reviewRatio;
    }

    public Ratio getReviewRatio() {
        return reviewRatio;
    }

}
