/*
 * Finds, for a source, the most similar other source in the same project that already has a
 * translation in the wanted locale, and returns that translation as a suggestion. Translated
 * sources are cached in memory by project id and then by source id. initCache loads all of them
 * and swaps in the new map, and updateCache refreshes one source in one locale. The cache starts
 * empty, so getFuzzyMatch finds nothing until initCache has run.
 */
package org.renlevan.core.service.api;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch;
import org.renlevan.core.dto.FuzzyMatchDTO;
import org.renlevan.core.dto.SourceDTO;
import org.renlevan.core.dto.TranslationDTO;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Keeps every translated source in memory, by project: its text and its translations by locale.
 */
@Service
@Transactional
public class FuzzyMatchServiceImpl implements FuzzyMatchService {

    /**
     * A candidate must score at least this percentage to be returned.
     */
    static final int THRESHOLD = 70;

    private static final String CACHE_QUERY = "SELECT r.project_id, s.id AS source_id, s.text AS source_text,"
            + " tr.id, tr.locale, tr.text, tr.reviewed FROM translation tr JOIN source s ON s.id = tr.source_id"
            + " JOIN token t ON t.id = s.token_id JOIN resource r ON r.id = t.resource_id";

    private static final String PROJECT_OF_SOURCE = "SELECT r.project_id FROM resource r"
            + " JOIN token t ON t.resource_id = r.id JOIN source s ON s.token_id = t.id WHERE s.id = ?";

    /**
     * initCache replaces the map as a whole, and volatile makes readers see either the old map or
     * the fully loaded one.
     */
    private volatile Map<Integer, Map<Integer, CachedSource>> cache = new ConcurrentHashMap<>();

    @Inject
    private JdbcTemplate jdbcTemplate;

    @Override
    public synchronized void initCache() {
        Map<Integer, Map<Integer, CachedSource>> loaded = new ConcurrentHashMap<>();
        jdbcTemplate.query(CACHE_QUERY, put(loaded));
        cache = loaded;
    }

    @Override
    public void updateCache(Integer sourceId, Locale locale) {
        // Removing first means a translation that is no longer in the database stays out of the
        // cache, because the reload then finds no row.
        for (Map<Integer, CachedSource> sources : cache.values()) {
            CachedSource cached = sources.get(sourceId);
            if (cached != null) {
                cached.translations.remove(locale);
            }
        }
        jdbcTemplate.query(CACHE_QUERY + " WHERE tr.source_id = ? AND tr.locale = ?", put(cache), sourceId,
                locale.toString());
    }

    @Override
    public FuzzyMatchDTO getFuzzyMatch(Integer sourceId, Locale locale) {
        List<Integer> projectIds = jdbcTemplate.queryForList(PROJECT_OF_SOURCE, Integer.class, sourceId);
        Map<Integer, CachedSource> sources = projectIds.isEmpty() ? null : cache.get(projectIds.get(0));
        if (sources == null) {
            return null;
        }
        String text = Rows.one(jdbcTemplate.queryForList("SELECT text FROM source WHERE id = ?", String.class,
                sourceId), "error.source.notfound");
        DiffMatchPatch diffMatchPatch = new DiffMatchPatch();
        // Starting one below the threshold makes a score of exactly 70 the lowest that wins. When
        // scores are equal, the first candidate seen is kept.
        int best = THRESHOLD - 1;
        CachedSource match = null;
        for (CachedSource candidate : sources.values()) {
            // Skips the source itself; the int field is compared with the unboxed sourceId.
            if (candidate.id != sourceId && candidate.translations.containsKey(locale)) {
                // For example, "Save file" against "Save files" has a distance of 1 over a length
                // of 10, which gives 90.
                int similarity = similarity(diffMatchPatch.diffLevenshtein(diffMatchPatch.diffMain(text,
                        candidate.text)), Math.max(text.length(), candidate.text.length()));
                if (similarity > best) {
                    best = similarity;
                    match = candidate;
                }
            }
        }
        if (match == null) {
            return null;
        }
        // A copy, since the caller decodes the texts in place.
        TranslationDTO translation = match.translations.get(locale);
        return new FuzzyMatchDTO(best, new SourceDTO(match.id, match.text),
                new TranslationDTO(translation.getId(), translation.getText(), translation.isReviewed()));
    }

    /**
     * 100 * (1 - distance / longer length), rounded down; two empty texts are equal.
     */
    private static int similarity(int distance, int longer) {
        // The distance never exceeds the longer length, so the result lies between 0 and 100.
        return longer == 0 ? 100 : (int) Math.floor(100.0 * (longer - distance) / longer);
    }

    private static RowCallbackHandler put(Map<Integer, Map<Integer, CachedSource>> target) {
        return rs -> {
            Integer sourceId = rs.getInt("source_id");
            String sourceText = rs.getString("source_text");
            // A source entry is created once, with the text from its first row; later rows for
            // that source only add translations.
            CachedSource cached = target.computeIfAbsent(rs.getInt("project_id"), id -> new ConcurrentHashMap<>())
                    .computeIfAbsent(sourceId, id -> new CachedSource(id, sourceText));
            cached.translations.put(Rows.locale(rs.getString("locale")),
                    new TranslationDTO(rs.getInt("id"), rs.getString("text"), rs.getBoolean("reviewed")));
        };
    }

    private static final class CachedSource {
        private final int id;
        private final String text;
        /**
         * A concurrent map, because updateCache changes it while getFuzzyMatch may be reading it.
         */
        private final Map<Locale, TranslationDTO> translations = new ConcurrentHashMap<>();

        private CachedSource(int id, String text) {
            this.id = id;
            this.text = text;
        }
    }
}
