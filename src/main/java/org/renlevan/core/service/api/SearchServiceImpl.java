/*
 * Finds the tokens, sources and translations of one version whose key or text contains the form's
 * text. Matches go into the three collections of a new SearchResultDTO, each ordered by token key.
 * An empty or null text returns the empty result without looking up the version, and translations
 * are searched only when the form has a locale.
 */
package org.renlevan.core.service.api;

import javax.inject.Inject;

import org.renlevan.core.dto.SearchResultDTO;
import org.renlevan.core.form.SearchForm;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * Case-sensitive search in the keys, sources and translations of a version, ordered by key.
 */
@Service
@Transactional(readOnly = true)
public class SearchServiceImpl implements SearchService {

    /**
     * Joins tokens to the sources linked to a version; each query appends a WHERE clause that
     * starts with vs.version_id.
     */
    private static final String VERSION_TOKENS = " FROM token t JOIN source s ON s.token_id = t.id"
            + " JOIN version_source vs ON vs.source_id = s.id";

    @Inject
    private JdbcTemplate jdbcTemplate;

    @Inject
    private VersionService versionService;

    @Override
    public SearchResultDTO search(SearchForm searchForm) {
        SearchResultDTO result = new SearchResultDTO();
        String text = searchForm.getText();
        if (!StringUtils.hasLength(text)) {
            return result;
        }
        Integer versionId = versionService.getVersion(searchForm.getProjectName(), searchForm.getVersionName())
                .getId();
        // INSTR(x, ?) > 0 holds when the text occurs anywhere in x; e.g. "save" matches the key
        // "button.save" but not "Button.Save".
        result.getMarkedTokenDTOs().addAll(jdbcTemplate.query("SELECT t.id, t.token_key" + VERSION_TOKENS
                + " WHERE vs.version_id = ? AND INSTR(t.token_key, ?) > 0 ORDER BY t.token_key",
                TokenServiceImpl.TOKEN, versionId, text));
        result.getMarkedSourceDTOs().addAll(jdbcTemplate.query("SELECT s.id, s.text" + VERSION_TOKENS
                + " WHERE vs.version_id = ? AND INSTR(s.text, ?) > 0 ORDER BY t.token_key",
                SourceServiceImpl.SOURCE, versionId, text));
        if (searchForm.getLocale() != null) {
            // Each row also selects the token id so that every matching translation can be keyed
            // by its token; the row callback fills the map directly instead of building a list.
            jdbcTemplate.query("SELECT t.id AS token_id, tr.id, tr.text, tr.reviewed" + VERSION_TOKENS
                    + " JOIN translation tr ON tr.source_id = s.id WHERE vs.version_id = ? AND tr.locale = ?"
                    + " AND INSTR(tr.text, ?) > 0 ORDER BY t.token_key", rs -> {
                        // TRANSLATION reads only columns, so the row number passed is unused; a
                        // later row for the same token id replaces the earlier one.
                        result.getMarkedTranslationDTOsByTokenId().put(rs.getInt("token_id"),
                                TranslationServiceImpl.TRANSLATION.mapRow(rs, 0));
                    }, versionId, searchForm.getLocale().toString(), text);
        }
        return result;
    }
}
