package org.renlevan.web.wui.handler;

public interface TextMarkerHtml {
    /**
     * markDiffs
     *
     * computes the differences between two texts and returns them as an HTML formatted string
     *
     * @param text1
     * @param text2
     * @return String
     */
    String markDiffs(String text1, String text2);

    /**
     * Escapes both texts and wraps every occurrence of containingText in a span with class mark.
     */
    String markContainingText(String text, String containingText);

    /**
     * Wraps the text and marks new lines and tabs as images
     *
     * @param text
     * @return String
     */
    String markNewLinesAndTabs(String text);
}
