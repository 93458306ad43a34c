/*
 * Reads and writes one translation per source and locale, storing the locale as its toString form.
 * translate updates the existing row or inserts a new one, then has FuzzyMatchService refresh its
 * cache for that source and locale after the write, in the same transaction.
 */
package org.renlevan.core.service.api;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.renlevan.core.dto.TranslationDTO;
import org.renlevan.core.form.TranslationForm;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TranslationServiceImpl implements TranslationService {

    /**
     * Package-visible so that SearchServiceImpl can map its translation rows; reads id, text and
     * reviewed.
     */
    static final RowMapper<TranslationDTO> TRANSLATION = (rs, row) -> new TranslationDTO(rs.getInt("id"),
            rs.getString("text"), rs.getBoolean("reviewed"));

    @Inject
    private JdbcTemplate jdbcTemplate;

    @Inject
    private FuzzyMatchService fuzzyMatchService;

    @Override
    public TranslationDTO getTranslation(Integer sourceId, Locale locale) {
        List<TranslationDTO> translations = jdbcTemplate.query("SELECT id, text, reviewed FROM translation"
                + " WHERE source_id = ? AND locale = ?", TRANSLATION, sourceId, locale.toString());
        // If several rows match the source and locale, the first is returned.
        return translations.isEmpty() ? null : translations.get(0);
    }

    @Override
    public void translate(TranslationForm translationForm) {
        Integer sourceId = translationForm.getSourceId();
        String locale = translationForm.getLocale().toString();
        // An update count of 0 means no row exists yet for the source and locale, so one is
        // inserted with the same text and reviewed flag.
        if (jdbcTemplate.update("UPDATE translation SET text = ?, reviewed = ? WHERE source_id = ? AND locale = ?",
                translationForm.getTranslation(), translationForm.isReviewed(), sourceId, locale) == 0) {
            jdbcTemplate.update("INSERT INTO translation (source_id, locale, text, reviewed) VALUES (?, ?, ?, ?)",
                    sourceId, locale, translationForm.getTranslation(), translationForm.isReviewed());
        }
        // Runs after either the update or the insert, so the cache refresh follows every write.
        fuzzyMatchService.updateCache(sourceId, translationForm.getLocale());
    }
}
