/*
 * SourceDTO extended with a wrapped form of its text, a wrapped line count and a
 * JavaScript-escaped view of the original text.
 */
package org.renlevan.web.wui.viewobjects;

import org.apache.commons.lang.StringEscapeUtils;
import org.renlevan.core.dto.SourceDTO;

public class WrappedSourceDTO extends SourceDTO {
    private String wrappedText;
    private int wrappedLines;

    public WrappedSourceDTO(SourceDTO sourceDTO) {
        // Only id and text go to the SourceDTO constructor; wrappedText stays null and
        // wrappedLines 0 until set.
        super(sourceDTO.getId(), sourceDTO.getText());
    }

    public String getWrappedText() {
        return wrappedText;
    }

    public void setWrappedText(String wrappedText) {
        this.wrappedText = wrappedText;
    }

    public void setWrappedLines(int wrappedLines) {
        this.wrappedLines = wrappedLines;
    }

    public int getWrappedLines() {
        return wrappedLines;
    }

    public String getJavascriptText() {
        return StringEscapeUtils.escapeJavaScript(getText());
    }
}
