/*
 * Imports an uploaded .properties file, or a zip of them, into a project version. push reads every
 * file into a map keyed by base name and resolves or creates the version. It then splits the files
 * into translation files, whose name ends in "_" plus a localization's locale, and source files.
 * Source files go first: they create resources, tokens and sources and rewrite the version's
 * version_source links. The translation pass needs those links to find the sources its keys belong
 * to. Each file yields one PushResultDTO with added, updated and removed counts, and all the work
 * runs in one transaction.
 */
package org.renlevan.core.service.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.inject.Inject;

import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.dto.PushResultDTO;
import org.renlevan.core.form.PushForm;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StreamUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * Applies pushed .properties files to a version: source files first, then translation files.
 */
@Service
@Transactional
public class PushServiceImpl implements PushService {

    /**
     * Shared with PullServiceImpl so that a pulled zip can be pushed back. It is 11 characters
     * long, which read relies on when stripping it.
     */
    static final String SUFFIX = ".properties";

    @Inject
    private JdbcTemplate jdbcTemplate;

    @Inject
    private ProjectService projectService;

    @Inject
    private VersionService versionService;

    @Inject
    private LocalizationService localizationService;

    @Inject
    private FuzzyMatchService fuzzyMatchService;

    @Override
    public List<PushResultDTO> push(PushForm pushForm, MultipartFile multipartFile) throws IOException {
        ProjectDTO projectDTO = projectService.getProject(pushForm.getProjectName());
        Map<String, Properties> files = read(multipartFile);
        Integer versionId = version(projectDTO, pushForm.getVersionName());
        // Sorted by descending length of the locale string, so that when one localization's "_" +
        // locale is a suffix of another's, the longer one is matched first.
        List<Locale> locales = localizationService.getLocalizations(projectDTO.getName()).stream()
                .map(LocalizationDTO::getLocale).sorted(Comparator.comparing(locale -> -locale.toString().length()))
                .collect(Collectors.toList());
        List<PushResultDTO> results = new ArrayList<>();
        for (Map.Entry<String, Properties> file : files.entrySet()) {
            // A source file whose own name ends in "_" plus a localization's locale is treated as
            // a translation file, not as sources.
            if (localeOf(file.getKey(), locales) == null) {
                results.add(pushSources(projectDTO.getId(), versionId, file.getKey(), file.getValue()));
            }
        }
        for (Map.Entry<String, Properties> file : files.entrySet()) {
            Locale locale = localeOf(file.getKey(), locales);
            if (locale != null) {
                // Cuts "_" + locale off the name. For messages_de_CH with locale de_CH (5
                // characters), it keeps the first 14 - 5 - 1 = 8 characters: messages.
                String resourceName = file.getKey().substring(0, file.getKey().length() - locale.toString().length() - 1);
                results.add(pushTranslations(projectDTO.getId(), versionId, resourceName, locale, file.getValue()));
            }
        }
        return results;
    }

    /**
     * The version by name; a name that does not exist yet creates a version holding the sources of
     * the current one.
     */
    private Integer version(ProjectDTO projectDTO, String versionName) {
        // The name current is never created here. For example, pushing to 2.0 when no such version
        // exists inserts it and first copies every source link of the current version. The push
        // then changes that copy and leaves the current version's links as they were.
        if (!"current".equals(versionName) && jdbcTemplate.queryForObject("SELECT COUNT(*) FROM version"
                + " WHERE project_id = ? AND name = ?", Integer.class, projectDTO.getId(), versionName) == 0) {
            Integer currentId = versionService.getCurrentVersion(projectDTO.getName()).getId();
            Integer versionId = insert("INSERT INTO version (project_id, name) VALUES (?, ?)", projectDTO.getId(),
                    versionName);
            jdbcTemplate.update("INSERT INTO version_source (version_id, source_id)"
                    + " SELECT ?, source_id FROM version_source WHERE version_id = ?", versionId, currentId);
            return versionId;
        }
        return versionService.getVersion(projectDTO.getName(), versionName).getId();
    }

    private PushResultDTO pushSources(Integer projectId, Integer versionId, String resourceName, Properties texts) {
        PushResultDTO result = new PushResultDTO(resourceName, null);
        Integer resourceId = resourceId(projectId, resourceName);
        // A file for a new resource creates that resource; translation files instead skip unknown
        // resources.
        if (resourceId == null) {
            resourceId = insert("INSERT INTO resource (project_id, name) VALUES (?, ?)", projectId, resourceName);
        }
        Map<String, Integer> tokenIds = new HashMap<>();
        // Loads the resource's tokens regardless of version, so a key that returns after removal
        // reuses its token instead of getting a new one.
        jdbcTemplate.query("SELECT id, token_key FROM token WHERE resource_id = ?",
                rs -> {
                    tokenIds.put(rs.getString("token_key"), rs.getInt("id"));
                }, resourceId);
        Map<String, VersionSource> inVersion = sourcesInVersion(versionId, resourceId);
        for (String key : texts.stringPropertyNames()) {
            String text = texts.getProperty(key);
            // Removing each matched key leaves in inVersion exactly the keys the file no longer
            // contains, and those are unlinked below.
            VersionSource current = inVersion.remove(key);
            if (current == null) {
                Integer tokenId = tokenIds.get(key);
                if (tokenId == null) {
                    tokenId = insert("INSERT INTO token (resource_id, token_key) VALUES (?, ?)", resourceId, key);
                }
                // sourceId reuses an existing source of the token with the same text, which brings
                // its translations along.
                jdbcTemplate.update("INSERT INTO version_source (version_id, source_id) VALUES (?, ?)", versionId,
                        sourceId(tokenId, text));
                result.setAdded(result.getAdded() + 1);
            } else if (!current.text.equals(text)) {
                // The version's link is switched to a source holding the new text; the old source
                // row is not deleted.
                jdbcTemplate.update("UPDATE version_source SET source_id = ? WHERE version_id = ? AND source_id = ?",
                        sourceId(current.tokenId, text), versionId, current.sourceId);
                result.setUpdated(result.getUpdated() + 1);
            }
        }
        // Only the version's links are deleted; tokens, sources and translations stay. For
        // example, if the version holds a=1, b=2 and the file has a=1, c=3, then c is added,
        // nothing is updated and b is removed, giving counts 1, 0, 1.
        for (VersionSource removed : inVersion.values()) {
            jdbcTemplate.update("DELETE FROM version_source WHERE version_id = ? AND source_id = ?", versionId,
                    removed.sourceId);
        }
        result.setRemoved(inVersion.size());
        return result;
    }

    /**
     * Translations of keys that have a source in the version; a changed text becomes unreviewed.
     */
    private PushResultDTO pushTranslations(Integer projectId, Integer versionId, String resourceName, Locale locale,
            Properties texts) {
        PushResultDTO result = new PushResultDTO(resourceName, locale);
        Integer resourceId = resourceId(projectId, resourceName);
        // Without the resource there are no sources to translate, so the result is returned with
        // no rows touched.
        if (resourceId == null) {
            return result;
        }
        Map<String, VersionSource> sources = sourcesInVersion(versionId, resourceId);
        Map<Integer, String> translations = new HashMap<>();
        // Loads the existing translations in this locale, keyed by source id, limited to sources
        // this version links for this resource.
        jdbcTemplate.query("SELECT tr.source_id, tr.text FROM translation tr JOIN version_source vs"
                + " ON vs.source_id = tr.source_id JOIN source s ON s.id = tr.source_id JOIN token t ON t.id = s.token_id"
                + " WHERE vs.version_id = ? AND t.resource_id = ? AND tr.locale = ?", rs -> {
                    translations.put(rs.getInt("source_id"), rs.getString("text"));
                }, versionId, resourceId, locale.toString());
        for (String key : texts.stringPropertyNames()) {
            VersionSource source = sources.get(key);
            String text = texts.getProperty(key);
            // Keys without a source in the version, and texts equal to the stored translation, are
            // skipped, so only real changes are counted.
            if (source == null || text.equals(translations.get(source.sourceId))) {
                continue;
            }
            if (translations.containsKey(source.sourceId)) {
                // A translation row is keyed by source and locale, not by version, so the new text
                // is seen by every version that links the same source.
                jdbcTemplate.update("UPDATE translation SET text = ?, reviewed = FALSE WHERE source_id = ?"
                        + " AND locale = ?", text, source.sourceId, locale.toString());
                result.setUpdated(result.getUpdated() + 1);
            } else {
                jdbcTemplate.update("INSERT INTO translation (source_id, locale, text, reviewed)"
                        + " VALUES (?, ?, ?, FALSE)", source.sourceId, locale.toString(), text);
                result.setAdded(result.getAdded() + 1);
            }
            // Called once per added or updated translation, after its row is written.
            fuzzyMatchService.updateCache(source.sourceId, locale);
        }
        return result;
    }

    /**
     * A source of the token with that text when there is one (it keeps its translations), else a
     * new one.
     */
    private Integer sourceId(Integer tokenId, String text) {
        List<Integer> sourceIds = new ArrayList<>();
        // Sources are read newest first, so when several sources of the token hold the text, the
        // one with the highest id is taken. The text is compared exactly in Java.
        jdbcTemplate.query("SELECT id, text FROM source WHERE token_id = ? ORDER BY id DESC", rs -> {
            if (text.equals(rs.getString("text"))) {
                sourceIds.add(rs.getInt("id"));
            }
        }, tokenId);
        return sourceIds.isEmpty() ? insert("INSERT INTO source (token_id, text) VALUES (?, ?)", tokenId, text)
                : sourceIds.get(0);
    }

    private Integer resourceId(Integer projectId, String resourceName) {
        // Returns the first id found, or null when the project has no resource of that name.
        List<Integer> ids = jdbcTemplate.queryForList("SELECT id FROM resource WHERE project_id = ? AND name = ?",
                Integer.class, projectId, resourceName);
        return ids.isEmpty() ? null : ids.get(0);
    }

    private Map<String, VersionSource> sourcesInVersion(Integer versionId, Integer resourceId) {
        Map<String, VersionSource> sources = new HashMap<>();
        jdbcTemplate.query("SELECT t.id AS token_id, t.token_key, s.id AS source_id, s.text FROM token t"
                + " JOIN source s ON s.token_id = t.id JOIN version_source vs ON vs.source_id = s.id"
                + " WHERE vs.version_id = ? AND t.resource_id = ?", rs -> {
                    // One entry per key, holding the token id, the linked source id and its text,
                    // for comparison and relinking.
                    sources.put(rs.getString("token_key"), new VersionSource(rs.getInt("token_id"),
                            rs.getInt("source_id"), rs.getString("text")));
                }, versionId, resourceId);
        return sources;
    }

    private Integer insert(String sql, Object... args) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        // Asks for the generated column ID and binds args in order starting at parameter 1; the
        // returned key is the new row's id.
        jdbcTemplate.update(connection -> {
            PreparedStatement statement = connection.prepareStatement(sql, new String[] { "ID" });
            for (int i = 0; i < args.length; i++) {
                statement.setObject(i + 1, args[i]);
            }
            return statement;
        }, keyHolder);
        return keyHolder.getKey().intValue();
    }

    /**
     * The localization whose "_" + locale ends the file name, or null for a file of sources.
     */
    private static Locale localeOf(String fileName, List<Locale> localesLongestFirst) {
        for (Locale locale : localesLongestFirst) {
            String suffix = "_" + locale;
            // The length check stops a file named exactly "_de", with locale de, from becoming a
            // translation of an empty resource name; such a file is taken as sources.
            if (fileName.endsWith(suffix) && fileName.length() > suffix.length()) {
                return locale;
            }
        }
        return null;
    }

    /**
     * The pushed .properties files by name without extension and directories.
     */
    private static Map<String, Properties> read(MultipartFile multipartFile) throws IOException {
        Map<String, Properties> files = new TreeMap<>();
        // Directory parts of the upload name are dropped. A missing name becomes empty and is read
        // as a single properties file.
        String fileName = baseName(multipartFile.getOriginalFilename());
        try (InputStream in = multipartFile.getInputStream()) {
            if (fileName.toLowerCase().endsWith(".zip")) {
                ZipInputStream zip = new ZipInputStream(in, StandardCharsets.UTF_8);
                // Entries are matched on their base name and the .properties suffix, ignoring
                // case. If two entries share a base name in different folders, only the later one
                // is kept.
                for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                    String entryName = baseName(entry.getName());
                    if (!entry.isDirectory() && entryName.toLowerCase().endsWith(SUFFIX)) {
                        // load reads only to the end of the current entry, where ZipInputStream
                        // reports end of stream, and leaves the zip open for the next entry.
                        files.put(entryName.substring(0, entryName.length() - SUFFIX.length()), load(zip));
                    }
                }
            } else {
                // Any upload that is not a zip is parsed as properties and loses its last 11
                // characters. So messages.properties becomes messages, and a name shorter than 11
                // characters becomes empty.
                files.put(fileName.substring(0, Math.max(0, fileName.length() - SUFFIX.length())), load(in));
            }
        }
        return files;
    }

    private static Properties load(InputStream in) throws IOException {
        String text = StreamUtils.copyToString(in, StandardCharsets.UTF_8);
        Properties properties = new Properties();
        // Texts are decoded as UTF-8, matching what PullServiceImpl writes. A leading byte order
        // mark is dropped so it does not become part of the first key.
        properties.load(new StringReader(text.startsWith("\uFEFF") ? text.substring(1) : text));
        return properties;
    }

    private static String baseName(String path) {
        String name = path == null ? "" : path;
        // Keeps whatever follows the last slash or backslash. With neither present, lastIndexOf
        // gives -1 and the whole name is kept.
        return name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
    }

    /**
     * One key's link in a version: its token, the source the version points to, and that source's
     * text.
     */
    private static final class VersionSource {
        private final int tokenId;
        private final int sourceId;
        private final String text;

        private VersionSource(int tokenId, int sourceId, String text) {
            this.tokenId = tokenId;
            this.sourceId = sourceId;
            this.text = text;
        }
    }
}
