/*
 * Value holder for one fuzzy match: a match percentage, the source diff as HTML, and the matched
 * translation as plain text and as HTML. The Javascript getters return the diff and the plain
 * translation escaped by commons-lang for use inside a JavaScript string literal.
 */
package org.renlevan.web.wui.viewobjects;

import org.apache.commons.lang.StringEscapeUtils;

public class FuzzyMatchDiff {
    private int percentage;
    private String sourceDiffHtml;
    private String translation;
    private String translationHtml;

    public FuzzyMatchDiff(int percentage, String sourceDiffHtml, String translation,
            String translationHTML) {
        this.percentage = percentage;
        this.sourceDiffHtml = sourceDiffHtml;
        this.translation = translation;
        this.translationHtml = translationHTML;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public String getSourceDiffHtml() {
        return sourceDiffHtml;
    }

    /**
     * Escapes quotes, backslashes and control characters; a null field yields null.
     */
    public String getJavascriptSourceDiffHtml() {
        return StringEscapeUtils.escapeJavaScript(sourceDiffHtml);
    }

    public void setSourceDiffHtml(String sourceDiffHtml) {
        this.sourceDiffHtml = sourceDiffHtml;
    }

    public String getTranslation() {
        return translation;
    }

    /**
     * Escapes only the plain translation; translationHtml has no escaped getter.
     */
    public String getJavascriptTranslation() {
        return StringEscapeUtils.escapeJavaScript(translation);
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setTranslationHtml(String translationHtml) {
        this.translationHtml = translationHtml;
    }

    public String getTranslationHtml() {
        return translationHtml;
    }
}
