/*
 * Turns a source text into HTML for display. The text is decoded from message format and split at
 * its real line breaks. Each line is word-wrapped to maxLineLength characters, and each display
 * line is escaped, with spaces, tabs and newlines shown as markers. addWrappedSource runs this for
 * the model's SourceDTO and records the number of <br/> breaks, while lineCount and wrapped reuse
 * the same wrapAndEscape pipeline.
 */
package org.renlevan.web.wui.handler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.renlevan.core.dto.SourceDTO;
import org.renlevan.core.service.MessageFormatCoding;
import org.renlevan.web.wui.viewobjects.WrappedSourceDTO;
import org.springframework.stereotype.Component;
import org.springframework.ui.ModelMap;

@Component
public class SourceWrapHandlerImpl implements SourceWrapHandler {
    private static final String NEWLINE_IMAGE = "<img src=\"/static/img/newline.png\" alt=\"\" title=\"Zeilenumbruch\" />";
    private static final String TAB_IMG = "<img src=\"/static/img/tabulator.png\" alt=\"\" title=\"Tabulator\" />";
    private static final String BR = "<br/>";
    private static final String WHITESPACE_IMAGE = "<span class=\"whitespace\" title=\"Leerzeichen\"> </span>";

    private int maxLineLength = 65;

    @Inject
    private MessageFormatCoding messageFormatCoder;

    @Override
    public WrappedSourceDTO addWrappedSource(ModelMap model) {
        SourceDTO sourceDTO = getSourceDTO(model);
        // Decoding overwrites the text on the model's own SourceDTO, so later readers of that
        // model entry see the decoded text.
        sourceDTO.setText(messageFormatCoder.decodeFromMessageFormat(
                sourceDTO.getText()));
        WrappedSourceDTO wrappedSourceDTO = new WrappedSourceDTO(sourceDTO);
        wrappedSourceDTO.setWrappedText(wrapped(sourceDTO.getText()));
        // Must follow setWrappedText, because it counts the breaks in the wrapped HTML.
        setWrappedLines(wrappedSourceDTO);
        model.addAttribute(wrappedSourceDTO);
        return wrappedSourceDTO;
    }

    /**
     * Counts "<br/>" literally. Escaped input cannot produce this tag, so the result is the number
     * of display lines minus one, e.g. 2 for three lines and 0 for empty text.
     */
    public void setWrappedLines(WrappedSourceDTO wrappedSourceDTO) {
        int wrappedLines = 0;
        Pattern pattern = Pattern.compile(BR);
        Matcher matcher = pattern.matcher(wrappedSourceDTO.getWrappedText());
        while (matcher.find()) {
            wrappedLines++;
        }
        wrappedSourceDTO.setWrappedLines(wrappedLines);
    }

    /**
     * A missing or wrongly typed "sourceDTO" attribute ends in an IllegalArgumentException.
     */
    private SourceDTO getSourceDTO(ModelMap model) {
        SourceDTO sourceDTO;
        try {
            sourceDTO = (SourceDTO) model.get("sourceDTO");
            if (sourceDTO == null) {
                throw new IllegalArgumentException();
            }
        } catch (ClassCastException classCastException) {
            throw new IllegalArgumentException();
        }
        return sourceDTO;
    }

    /**
     * Expected to be positive, since wordWrap steps through each line in chunks of this many
     * characters.
     */
    public void setMaxLineLength(int maxLineLength) {
        this.maxLineLength = maxLineLength;
    }

    /**
     * Calculates lines for the supplied text
     *
     * @param text
     *            text with line separators
     * @return line count
     */
    public int lineCount(String text) {
        // Counts display lines after wrapping: null gives 0 and an empty string gives 1.
        return wrapAndEscape(text).size();
    }

    /**
     * Wraps the supplied text into HTML lines
     *
     * @param text
     *            text with line separators
     * @return wrapped HTML
     */
    public String wrapped(String text) {
        List<String> lines = wrapAndEscape(text);
        String joined = "";
        for (String line : lines) {
            joined = joined + line;
        }
        return joined;
    }

    /**
     * Every fragment except the last ends in <br/>, and only fragments that close a real line also
     * get the newline image.
     */
    protected List<String> wrapAndEscape(String text) {
        String[] realLines = splitRealLines(text, true);
        List<String> virtualLines = splitVirtualLines(realLines);
        List<String> wrappedLines = new ArrayList<String>();
        for (int i = 0; i < virtualLines.size(); i++) {
            String line = virtualLines.get(i);
            // Escaping first keeps the markup added below from being escaped itself.
            line = StringEscapeUtils.escapeXml(line);
            // Spaces are replaced before tabs, since the tab image tag itself contains spaces.
            line = line.replaceAll(" ", WHITESPACE_IMAGE);
            line = line.replace("\t", TAB_IMG);
            if (line.endsWith("\n")) {
                line = line.replace("\n", NEWLINE_IMAGE);
                line += BR;
            } else if (i < virtualLines.size() - 1) {
                line += BR;
            }
            wrappedLines.add(line);
        }
        return wrappedLines;
    }

    protected String[] splitRealLines(String target, boolean appendNewline) {
        if (target == null) {
            return new String[] {};
        }

        // The -1 limit keeps trailing empty strings, so "a\n" gives two lines.
        return target.split("\\r?\\n", -1);
    }

    // Wrap virtual lines by max char number
    protected List<String> splitVirtualLines(String[] lines) {
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            String wrappedline = wordWrap(line, maxLineLength, "\n", "-", false);
            String[] moreLines = splitRealLines(wrappedline, false);
            // Marks the end of every real line except the last, so real breaks can be told apart
            // from wrap points.
            if (i < (lines.length - 1)) {
                moreLines[moreLines.length - 1] = moreLines[moreLines.length - 1] + "\n";
            }
            result.addAll(Arrays.asList(moreLines));
        }
        return result;
    }

    /*
     * Wraps the text at whitespace or hyphens, or hard at the width if neither is found;
     * lines broken at whitespace are padded with spaces to the full width
     */
    private String wordWrap(String str, int width, String delim, String split, boolean delimInside) {
        int sz = str.length();

        // The increment only sizes the buffer and is undone below when delimInside is false, so
        // chunks are width characters long.
        width++;
        StringBuffer buffer = new StringBuffer(sz / width * delim.length() + sz);

        if (delimInside) {
            width -= delim.length();
        } else {
            width--;
        }

        int idx = -1;

        String substr = null;
        for (int i = 0; i < sz; i += width) {
            // Only a remainder shorter than width is kept whole; a remainder of exactly width
            // characters still goes through the break search.
            if (i > (sz - width)) {
                buffer.append(str.substring(i));
                break;
            }

            substr = str.substring(i, i + width);
            idx = substr.indexOf(delim);

            if (idx == -1) {
                char[] chrs = substr.toCharArray();

                // Example with width 10 and "hello world foo": the chunk "hello worl" breaks after
                // its space, giving "hello " plus 4 padding spaces and a newline, then "world foo"
                // as the remainder.
                for (int j = width; j > 0; j--) {
                    if (Character.isWhitespace(chrs[j - 1])) {
                        idx = j;
                        break;
                    }
                }
                if (idx == -1) {
                    for (int j = width; j > 0; j--) {
                        if (chrs[j - 1] == '-') {
                            idx = j - 1;
                            break;
                        }
                    }

                    if (idx == -1) {
                        buffer.append(substr);
                        buffer.append(delim);
                        continue;
                    }

                    // The cut moves past the hyphen so that it ends the current line, and no
                    // padding is added.
                    if (idx != width) {
                        idx++;
                    }

                    // Here idx is at least 1, so the next chunk starts after the cut and the loop
                    // advances.
                    buffer.append(substr.substring(0, idx));
                    buffer.append(delim);
                    // conserve last part of string
                    i -= (width - idx);
                } else { // idx != -1, ie it's a whitespace
                    buffer.append(substr.substring(0, idx));

                    // calculate number of spaces to add to justify line to max with
                    buffer.append(StringUtils.repeat(" ", width - idx));

                    buffer.append(delim);
                    // conserve last part of string
                    i -= (width - idx);
                }
            } else {
                buffer.append(substr.substring(0, idx));
                buffer.append(delim);
                // The next chunk starts after the delimiter, and one following whitespace
                // character other than a newline is skipped.
                i -= (width - idx) - delim.length();
                if (substr.length() > idx + 1 && substr.charAt(idx + 1) != '\n'
                        && Character.isWhitespace(substr.charAt(idx + 1))) {
                    i++;
                }
            }
        }

        return buffer.toString();
    }

}
