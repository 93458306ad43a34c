/*
 * Produces HTML fragments from text. A diff of two texts is built with DiffMatchPatch and semantic
 * cleanup, each segment escaped and wrapped in a tag chosen by its operation, with tabs and
 * newlines shown as images. It can also mark each occurrence of a search string with a span, and
 * it delegates wrapped rendering to a fresh SourceWrapper.
 */
package org.renlevan.web.wui.handler;

import java.util.LinkedList;

import org.apache.commons.lang.StringEscapeUtils;
import org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch;
import org.renlevan.core.dto.SourceWrapper;
import org.springframework.stereotype.Component;

@Component
public class TextMarkerHtmlImpl implements TextMarkerHtml {

    @Override
    public String markDiffs(String text1, String text2) {
        DiffMatchPatch diffEngine = new DiffMatchPatch();
        LinkedList<DiffMatchPatch.Diff> diffs = diffEngine.diffMain(text1, text2);
        diffEngine.diffCleanupSemantic(diffs);
        return prettyHtml(diffs);
    }

    @Override
    public String markNewLinesAndTabs(String text) {
        SourceWrapper sourceWrapper = new SourceWrapper();
        return sourceWrapper.wrapped(text);
    }

    private String prettyHtml(LinkedList<DiffMatchPatch.Diff> diffs) {
        StringBuilder html = new StringBuilder();
        for (DiffMatchPatch.Diff aDiff : diffs) {
            // & is escaped first so the later entities are not escaped twice. Newlines become a
            // &para; marker that cannot collide with user text, because a literal "&para;" in the
            // input turns into "&amp;para;".
            String text = aDiff.text.replace("&", "&amp;")
                    .replace("<", "&lt;")
                    .replace(">", "&gt;")
                    .replace("\n", "&para;<br/>");
            switch (aDiff.operation) {
            case INSERT:
                html.append("<del class=\"diff\">").append(text).append("</del>");
                break;
            case DELETE:
                html.append("<ins class=\"diff\">").append(text).append("</ins>");
                break;
            case EQUAL:
                html.append("<span class=\"diff\">").append(text).append("</span>");
                break;
            default:
                break;
            }
        }
        String prettyHtml = html.toString();
        prettyHtml = prettyHtml.replace("\t", "<img src=\"/static/img/tabulator.png\" alt=\"\" title=\"Tabulator\" />");
        prettyHtml = prettyHtml.replace("&para;", "<img src=\"/static/img/newline.png\" alt=\"\" title=\"Zeilenumbruch\" />");
        return prettyHtml;
    }

    @Override
    public String markContainingText(String text, String containingText) {
        String markedText = StringEscapeUtils.escapeHtml(text);
        String escapedContainingText = StringEscapeUtils.escapeHtml(containingText);
        // Both strings are escaped the same way so the search matches in escaped form. An empty
        // search string inserts an empty span at every position.
        markedText = markedText.replace(escapedContainingText, "<span class=\"mark\">" + escapedContainingText + "</span>");
        return markedText;
    }
}
