/*
 * Round-trips properties files through the inherited login, project and push helpers and
 * PullService. unzip turns a pulled zip into a map of parsed Properties sorted by name. properties
 * parses expected text the same way, so assertions compare key-value maps rather than raw bytes,
 * line order or escaping. The last test calls SourceValidationService directly and reads the
 * Errors it returns.
 */
package org.renlevan.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.inject.Inject;

import org.junit.Test;
import org.renlevan.JlotTestSupport;
import org.renlevan.core.dto.PushResultDTO;
import org.renlevan.core.form.LocalizationForm;
import org.renlevan.core.form.PushForm;
import org.renlevan.core.service.SourceValidationService;
import org.renlevan.core.service.api.PullService;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.validation.Errors;

public class PushPullTest extends JlotTestSupport {

    @Inject
    private PullService pullService;

    @Inject
    private SourceValidationService sourceValidationService;

    @Test
    public void pushedTextsComeBackFromPullAndPushBackUnchanged() throws IOException {
        login("pushpull-1@example.com");
        project("pushpull-1", "de");
        LocalizationForm localizationForm = new LocalizationForm();
        localizationForm.setProjectName("pushpull-1");
        localizationForm.setLocale(new Locale("de", "CH"));
        localizationService.addLocalization(localizationForm);
        // Escaped spaces in a key, an escaped '=', quotes, non-ASCII characters, an escaped
        // newline and backslash and an escaped leading space must all survive push and pull for
        // the texts.properties assertion to pass.
        String sources = "a=Hello\nkey\\ with\\ space=x \\= y: 'z' \u00e4\u20ac\\n\\\\\nb=\\ lead";
        push("pushpull-1", "1.0", "texts.properties", sources);
        // The key unknown has no source, and the pull shows it dropped: texts_de_CH.properties
        // holds only a.
        push("pushpull-1", "1.0", "texts_de_CH.properties", "a=Gr\u00fcezi\nunknown=x");
        File zip = pullService.pull("pushpull-1", "current");
        TreeMap<String, Properties> files = unzip(zip);
        // The project locale de gets its own file even without translations, hence three names, in
        // TreeMap order.
        assertEquals(Arrays.asList("texts.properties", "texts_de.properties", "texts_de_CH.properties"),
                Arrays.asList(files.keySet().toArray()));
        assertEquals(properties(sources), files.get("texts.properties"));
        assertEquals(properties("a=Gr\u00fcezi"), files.get("texts_de_CH.properties"));
        assertTrue(files.get("texts_de.properties").isEmpty());
        // Pushing the pulled zip back must change nothing: every result reports zero added,
        // updated and removed.
        for (PushResultDTO result : pushService.push(form("pushpull-1", "1.0"),
                new MockMultipartFile("file", "pulled.zip", null, Files.readAllBytes(zip.toPath())))) {
            assertArrayEquals(new int[3], new int[] { result.getAdded(), result.getUpdated(), result.getRemoved() });
        }
    }

    @Test
    public void secondPushReportsChangesKeepsTranslationsAndNewVersionLeavesOldOne() throws IOException {
        login("pushpull-2@example.com");
        project("pushpull-2", "de");
        push("pushpull-2", "1.0", "r.properties", "a=A\nb=B\nc=C");
        push("pushpull-2", "1.0", "r_de.properties", "a=A-de\nb=B-de");
        // Against the first push, d is added, b updated and c removed, giving 1, 1, 1; the result
        // is for the source file, so its locale is null.
        PushResultDTO result = push("pushpull-2", "1.0", "r.properties", "a=A\nb=B2\nd=D").get(0);
        assertEquals(null, result.getLocale());
        assertArrayEquals(new int[] { 1, 1, 1 },
                new int[] { result.getAdded(), result.getUpdated(), result.getRemoved() });
        // The German text of the updated b is no longer pulled, while that of the unchanged a is
        // kept.
        assertEquals(properties("a=A-de"), unzip(pullService.pull("pushpull-2", "1.0")).get("r_de.properties"));

        // Version 1.0 still pulls its own texts and translation, while current pulls the 2.0 texts
        // and an empty German file, as a changed and b's translation was already gone.
        push("pushpull-2", "2.0", "r.properties", "a=A3\nb=B2\nd=D");
        TreeMap<String, Properties> old = unzip(pullService.pull("pushpull-2", "1.0"));
        assertEquals(properties("a=A\nb=B2\nd=D"), old.get("r.properties"));
        assertEquals(properties("a=A-de"), old.get("r_de.properties"));
        TreeMap<String, Properties> current = unzip(pullService.pull("pushpull-2", "current"));
        assertEquals(properties("a=A3\nb=B2\nd=D"), current.get("r.properties"));
        assertTrue(current.get("r_de.properties").isEmpty());
    }

    @Test
    public void validationRejectsEmptyFileUnknownProjectAndWrongType() {
        login("pushpull-3@example.com");
        project("pushpull-3");
        Errors errors = sourceValidationService.validatePushForm(form("pushpull-3", "1.0"),
                new MockMultipartFile("file", "a.properties", null, new byte[0]));
        // An empty upload yields exactly one error, the global validation.file.empty.
        assertEquals("validation.file.empty", errors.getGlobalError().getCode());
        assertEquals(1, errors.getErrorCount());
        errors = sourceValidationService.validatePushForm(form("pushpull-none", "1.0"),
                new MockMultipartFile("file", "a.txt", null, "a=b".getBytes()));
        // An unknown project and a .txt name are both reported: a field error on projectName plus
        // a global type error.
        assertEquals("validation.project.unknown", errors.getFieldError("projectName").getCode());
        assertEquals("validation.file.type", errors.getGlobalError().getCode());
        assertEquals(2, errors.getErrorCount());
        // One byte that is not a well-formed zip still gives no error under a .zip name.
        assertEquals(0, sourceValidationService.validatePushForm(form("pushpull-3", "1.0"),
                new MockMultipartFile("file", "a.zip", null, new byte[] { 1 })).getErrorCount());
    }

    private static PushForm form(String project, String version) {
        PushForm pushForm = new PushForm();
        pushForm.setProjectName(project);
        pushForm.setVersionName(version);
        return pushForm;
    }

    private static Properties properties(String text) throws IOException {
        Properties properties = new Properties();
        properties.load(new StringReader(text));
        return properties;
    }

    private static TreeMap<String, Properties> unzip(File file) throws IOException {
        TreeMap<String, Properties> files = new TreeMap<>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(file))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                Properties properties = new Properties();
                // Properties.load reads to the end of the stream, which ZipInputStream marks at
                // each entry's end, so each load gets one file; the reader stays open because
                // closing it would close the zip. UTF-8 decoding is what the non-ASCII texts rely
                // on.
                properties.load(new InputStreamReader(zip, StandardCharsets.UTF_8));
                files.put(entry.getName(), properties);
            }
        }
        return files;
    }
}
