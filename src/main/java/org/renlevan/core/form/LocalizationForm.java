package org.renlevan.core.form;

import java.util.Locale;

import javax.validation.constraints.NotNull;

public class LocalizationForm {

    /**
     * Only the locale is validated; projectName has no constraint here.
     */
    private String projectName;

    /**
     * Checked after setLocale, so an empty JSON string fails as missing.
     */
    @NotNull
    private Locale locale;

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
        // JSON's "" arrives as Locale.ROOT; it counts as missing, as an empty form field does.
        this.locale = Locale.ROOT.equals(locale) ? null : locale;
    }
}
