/*
 * Walks the German translate and review pages of one project, whose English file has three keys
 * and whose German file translates only the first. Opening the translate page sets up a token
 * navigation over the untranslated keys, and its next token id drives the redirect expected after
 * a translation is saved. The fuzzy match proposes the German text of the most similar translated
 * source. The second test opens a single token page in a fresh session, with no navigation set up,
 * and expects a redirect back to the version page.
 */
package org.renlevan.web.wui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.Map;

import org.junit.Test;
import org.renlevan.core.form.TranslationForm;
import org.renlevan.web.WuiTestSupport;
import org.renlevan.web.wui.handler.TokenNavigation;
import org.renlevan.web.wui.viewobjects.FuzzyMatchDiff;
import org.springframework.mock.web.MockHttpSession;

public class TranslateTest extends WuiTestSupport {

    private static final String LANGUAGE = "/project/translated/version/current/language/de";

    @Test
    public void translateStepsThroughTheUntranslatedTokensWithAFuzzyMatch() throws Exception {
        MockHttpSession session = session("translator@example.org");
        project("translated", "de");
        // The keys a and b share the words Save the file, which is what the fuzzy match below
        // builds on.
        push("translated", "1.0", "t.properties", "a=Save the file\nb=Save the files now\nc=Quit");
        push("translated", "1.0", "t_de.properties", "a=Datei speichern");

        Map<String, Object> first = modelOf(get(LANGUAGE + "/translate").session(session));
        TokenNavigation navigation = (TokenNavigation) first.get("tokenNavigation");
        // Key a already has German text, so navigation starts at b and covers two tokens, b and c.
        assertEquals("b", navigation.getTokenKey());
        assertEquals(2, (int) navigation.getTokensSize());
        FuzzyMatchDiff fuzzyMatch = (FuzzyMatchDiff) first.get("fuzzyMatchDiff");
        // The closest translated source to Save the files now is Save the file, so its German text
        // Datei speichern is offered.
        assertEquals("Datei speichern", fuzzyMatch.getTranslation());

        Integer sourceId = ((TranslationForm) first.get("translationForm")).getSourceId();
        // Without a translation parameter the form does not validate and the translate view is
        // shown again.
        mvc.perform(post(LANGUAGE + "/translate").session(session).param("sourceId", sourceId.toString())
                .param("locale", "de")).andExpect(view().name("project/translate"));
        // A saved translation redirects to the next token id that the navigation computed on the
        // first GET.
        mvc.perform(post(LANGUAGE + "/translate").session(session).param("sourceId", sourceId.toString())
                .param("locale", "de").param("translation", "Dateien speichern"))
                .andExpect(redirectedUrl(LANGUAGE + "/translate/" + navigation.getNextTokenId()));
        mvc.perform(get(LANGUAGE + "/translate/" + navigation.getNextTokenId()).session(session))
                .andExpect(model().attributeExists("translationForm"));

        TokenNavigation review = (TokenNavigation) modelOf(get(LANGUAGE + "/review").session(session))
                .get("tokenNavigation");
        // The review list counts two tokens, matching the keys a and b that now have German text.
        assertEquals(2, (int) review.getTokensSize());
        assertNotNull(review.getNextTokenId());
    }

    @Test
    public void anExpiredSessionGoesBackToTheVersion() throws Exception {
        // This session never opened the translate list, so it has no navigation state and is sent
        // to the version page with invalidSession=true.
        mvc.perform(get(LANGUAGE + "/translate/1").session(session("late@example.org")))
                .andExpect(redirectedUrl("/project/translated/version/current?invalidSession=true"));
    }
}
