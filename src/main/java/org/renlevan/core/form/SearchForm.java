/*
 * Search input: project, version, the text to look for and a locale. No field carries a
 * constraint, so any of them may arrive null.
 */
package org.renlevan.core.form;

import java.util.Locale;

public class SearchForm {

    private String projectName;

    private String versionName;

    private String text;

    /**
     * Unlike in ProjectForm, an empty JSON string here stays Locale.ROOT instead of becoming null.
     */
    private Locale locale;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }
}
