/*
 * Exercises translation ratios, the unreviewed and untranslated token lists, fuzzy matching,
 * placeholder checking and MessageFormat quoting. sources creates a project, pushes one
 * r.properties into version 1.0 and maps each key to its source id. translate then stores a German
 * translation for such an id, so each test calls sources before translate and works with the de
 * locale only.
 */
package org.renlevan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.junit.Test;
import org.renlevan.JlotTestSupport;
import org.renlevan.core.dto.FuzzyMatchDTO;
import org.renlevan.core.dto.RatioCollection;
import org.renlevan.core.dto.ResourceDTO;
import org.renlevan.core.dto.TokenDTO;
import org.renlevan.core.form.TranslationForm;
import org.renlevan.core.service.CheckTranslationsValidationService;
import org.renlevan.core.service.MessageFormatCoding;
import org.renlevan.core.service.api.FuzzyMatchService;
import org.renlevan.core.service.api.ResourceService;
import org.renlevan.core.service.api.SourceService;
import org.renlevan.core.service.api.TokenService;
import org.renlevan.core.service.api.TranslationRatioService;
import org.renlevan.core.service.api.TranslationService;

public class RatioFuzzyCheckTest extends JlotTestSupport {

    private static final Locale DE = new Locale("de");

    @Inject
    private ResourceService resourceService;

    @Inject
    private TokenService tokenService;

    @Inject
    private SourceService sourceService;

    @Inject
    private TranslationService translationService;

    @Inject
    private TranslationRatioService translationRatioService;

    @Inject
    private FuzzyMatchService fuzzyMatchService;

    @Inject
    private CheckTranslationsValidationService checkService;

    @Inject
    private MessageFormatCoding messageFormatCoding;

    @Test
    public void ratiosCountTranslatedAndReviewedSourcesOfTheVersion() throws IOException {
        login("ratio@example.com");
        project("ratio-empty", "de");
        // A project without sources reports 100 percent translated for de, not zero.
        assertEquals(100, translationRatioService.getRatioCollectionsByLocaleMap("ratio-empty", "current").get(DE)
                .getTranslateRatio().getPercentage(), 0);
        // Four sources in de and fr; with two German translations, one reviewed, translated is 2
        // of 4, 50, and reviewed 1 of 4, 25.
        Map<String, Integer> ids = sources("ratio", "a=A\nb=B\nc=C\nd=D", "de", "fr");
        translate(ids.get("a"), "A-de", true);
        translate(ids.get("b"), "B-de", false);
        RatioCollection de = translationRatioService.getRatioCollectionsByLocaleMap("ratio", "1.0").get(DE);
        assertEquals(50, de.getTranslateRatio().getPercentage(), 0);
        assertEquals(25, de.getReviewRatio().getPercentage(), 0);
        // Summed per resource over both locales: 2 done of 4 sources times 2 locales, 8, since fr
        // has none.
        RatioCollection summed = translationRatioService.getRatioCollectionsByResourceMap("ratio", "current")
                .values().iterator().next();
        assertEquals(2, summed.getTranslateRatio().getDone());
        assertEquals(8, summed.getTranslateRatio().getTotal());
        Integer resourceId = resourceService.getResources("ratio", "current").get(0).getId();
        // Only b counts as unreviewed; the untranslated c and d appear in the untranslated list
        // instead, c first.
        assertEquals(1, tokenService.getUnreviewedTokens(resourceId, "ratio", "current", DE).size());
        assertEquals("c", tokenService.getUntranslatedTokens(resourceId, "ratio", "current", DE).get(0).getKey());
    }

    @Test
    public void fuzzyMatchFindsSimilarTranslatedSourcesOnly() throws IOException {
        login("fuzzy@example.com");
        Map<String, Integer> ids = sources("fuzzy", "a=The quick brown fox jumps\nb=The quick red cat jumps\n"
                + "c=The slow brown fox sleeps\nd=The quick brown fox jumps", "de");
        translate(ids.get("a"), "Der schnelle Fuchs", false);
        // a is the only translated source, so it is b's match, at 72 percent, carrying its
        // translation.
        FuzzyMatchDTO match = fuzzyMatchService.getFuzzyMatch(ids.get("b"), DE);
        assertEquals(ids.get("a"), match.getSourceDTO().getId());
        assertEquals(72, match.getPercentage());
        assertEquals("Der schnelle Fuchs", match.getTranslationDTO().getText());
        // d has the same text as a and matches at 100; c gets no match, nor does a, as no other
        // source is translated.
        assertEquals(100, fuzzyMatchService.getFuzzyMatch(ids.get("d"), DE).getPercentage());
        assertNull(fuzzyMatchService.getFuzzyMatch(ids.get("c"), DE));
        assertNull(fuzzyMatchService.getFuzzyMatch(ids.get("a"), DE));
    }

    @Test
    public void checkUnreviewsTranslationsWithOtherPlaceholders() throws IOException {
        login("check@example.com");
        // a's translation drops {0}; b's reorders its placeholders and leaves out the number
        // format type.
        Map<String, Integer> ids = sources("check", "a=Hello {0}\nb=Bye {1,number} {0}", "de");
        translate(ids.get("a"), "Hallo", false);
        translate(ids.get("b"), "{0} Tsch\u00fcss {1}", false);
        // After marking all reviewed, validate reports one failing translation and unreviews only
        // a, so b passes despite order and format type.
        checkService.setAllAsReviewed("check");
        assertEquals(1, checkService.validate("check"));
        assertEquals(false, translationService.getTranslation(ids.get("a"), DE).isReviewed());
        assertEquals(true, translationService.getTranslation(ids.get("b"), DE).isReviewed());
    }

    @Test
    public void messageFormatCodingDoublesQuotes() {
        // Encoding doubles each single quote and leaves {0} alone; decoding undoes it.
        assertEquals("It''s ''{0}''", messageFormatCoding.encodeToMessageFormat("It's '{0}'"));
        assertEquals("It's '{0}'", messageFormatCoding.decodeFromMessageFormat("It''s ''{0}''"));
    }

    /** Source ids by key of a new project's pushed texts. */
    private Map<String, Integer> sources(String project, String texts, String... locales) throws IOException {
        project(project, locales);
        push(project, "1.0", "r.properties", texts);
        Map<String, Integer> ids = new HashMap<>();
        for (ResourceDTO resourceDTO : resourceService.getResources(project, "current")) {
            // Right after the push every token is untranslated, so this list reaches every key.
            for (TokenDTO tokenDTO : tokenService.getUntranslatedTokens(resourceDTO.getId(), project, "1.0", DE)) {
                ids.put(tokenDTO.getKey(), sourceService.getSourceByTokenId(tokenDTO.getId(), "current").getId());
            }
        }
        return ids;
    }

    /**
     * Stores text as the German translation of the source, with the reviewed flag as given.
     */
    private void translate(Integer sourceId, String text, boolean reviewed) {
        TranslationForm translationForm = new TranslationForm();
        translationForm.setSourceId(sourceId);
        translationForm.setLocale(DE);
        translationForm.setTranslation(text);
        translationForm.setReviewed(reviewed);
        translationService.translate(translationForm);
    }
}
