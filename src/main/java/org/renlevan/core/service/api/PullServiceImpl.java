/*
 * Exports one version of a project as a zip of .properties files in a temporary file. It first
 * creates an empty, key-sorted map for each expected file: one per resource of the version, plus
 * one per resource and localization. Two queries then fill these maps, one with the source texts
 * and one with the translations of the sources linked to the version. Each map is finally written
 * as a zip entry. Because the file set is fixed up front, resources or localizations without texts
 * still yield empty files, and rows for any other file name are dropped.
 */
package org.renlevan.core.service.api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.inject.Inject;

import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.dto.ResourceDTO;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Writes the version as UTF-8 .properties files, keys sorted, in the layout a push reads.
 */
@Service
@Transactional(readOnly = true)
public class PullServiceImpl implements PullService {

    /**
     * Joins from a version's source links through to the resource name. It starts with a space and
     * holds no WHERE, so it fits between a column list and the version filter.
     */
    private static final String SOURCES_OF_VERSION = " FROM version_source vs JOIN source s ON s.id = vs.source_id"
            + " JOIN token t ON t.id = s.token_id JOIN resource r ON r.id = t.resource_id";

    @Inject
    private JdbcTemplate jdbcTemplate;

    @Inject
    private VersionService versionService;

    @Inject
    private ResourceService resourceService;

    @Inject
    private LocalizationService localizationService;

    @Override
    public File pull(String projectName, String versionName) throws IOException {
        Integer versionId = versionService.getVersion(projectName, versionName).getId();
        List<LocalizationDTO> localizations = localizationService.getLocalizations(projectName);
        // TreeMap at both levels sorts zip entries by file name and lines by key. For example,
        // resource messages with localizations de and fr gives messages.properties,
        // messages_de.properties and messages_fr.properties.
        Map<String, Map<String, String>> files = new TreeMap<>();
        for (ResourceDTO resourceDTO : resourceService.getResources(projectName, versionName)) {
            files.put(resourceDTO.getName() + PushServiceImpl.SUFFIX, new TreeMap<>());
            for (LocalizationDTO localizationDTO : localizations) {
                files.put(resourceDTO.getName() + "_" + localizationDTO.getLocale() + PushServiceImpl.SUFFIX,
                        new TreeMap<>());
            }
        }
        jdbcTemplate.query("SELECT r.name, t.token_key, s.text" + SOURCES_OF_VERSION + " WHERE vs.version_id = ?",
                rs -> {
                    put(files, rs.getString(1) + PushServiceImpl.SUFFIX, rs.getString(2), rs.getString(3));
                }, versionId);
        // The file name is built from the stored locale string. put finds a map only when that
        // string equals the "_" + locale form built above; otherwise it ignores the row.
        jdbcTemplate.query("SELECT r.name, tr.locale, t.token_key, tr.text" + SOURCES_OF_VERSION
                + " JOIN translation tr ON tr.source_id = s.id WHERE vs.version_id = ?", rs -> {
                    put(files, rs.getString(1) + "_" + rs.getString(2) + PushServiceImpl.SUFFIX, rs.getString(3),
                            rs.getString(4));
                }, versionId);
        File file = File.createTempFile("jlot-pull-", ".zip");
        // The file is removed when the JVM exits if it still exists; until then the caller owns
        // it.
        file.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            // One writer spans all entries and is never closed separately, so it cannot close the
            // zip early.
            Writer writer = new OutputStreamWriter(zip, StandardCharsets.UTF_8);
            for (Map.Entry<String, Map<String, String>> entry : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(entry.getKey()));
                for (Map.Entry<String, String> text : entry.getValue().entrySet()) {
                    // Keys and values differ only in how spaces are escaped; each line ends with a
                    // plain newline.
                    writer.write(escape(text.getKey(), true) + "=" + escape(text.getValue(), false) + "\n");
                }
                // The flush must come before closeEntry, or characters buffered in the writer
                // would land in the next entry or be lost.
                writer.flush();
                zip.closeEntry();
            }
        }
        return file;
    }

    /**
     * Only into the files of the version's resources and the project's localizations.
     */
    private static void put(Map<String, Map<String, String>> files, String fileName, String key, String text) {
        Map<String, String> texts = files.get(fileName);
        if (texts != null) {
            texts.put(key, text);
        }
    }

    /**
     * Escapes as Properties.store does, without turning other characters into unicode escapes.
     */
    static String escape(String text, boolean key) {
        // Each character is handled once in a single pass, so the backslashes added here are never
        // escaped again. Non-ASCII characters pass through unchanged because the file is written
        // as UTF-8 and PushServiceImpl reads it back as UTF-8.
        StringBuilder escaped = new StringBuilder(text.length() + 8);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '\\':
                escaped.append("\\\\");
                break;
            case '\n':
                escaped.append("\\n");
                break;
            case '\r':
                escaped.append("\\r");
                break;
            case '\t':
                escaped.append("\\t");
                break;
            case '\f':
                escaped.append("\\f");
                break;
            // Unescaped, these can start a comment at the beginning of a line or end a key, so
            // they are escaped in both keys and values.
            case '=':
            case ':':
            case '#':
            case '!':
                escaped.append('\\').append(c);
                break;
            case ' ':
                // An unescaped space ends a key, and loading drops the leading whitespace of a
                // value. So keys escape every space and values escape only a space at index 0: the
                // value " a b" becomes "\ a b".
                escaped.append(key || i == 0 ? "\\ " : " ");
                break;
            default:
                escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
