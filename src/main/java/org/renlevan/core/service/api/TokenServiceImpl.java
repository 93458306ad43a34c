/*
 * Lists the tokens of a resource within a project version, filtered by their translation state in
 * a locale, and finds the token that owns a source. Both list queries share one SQL prefix that
 * ends in "AND ", append an EXISTS or NOT EXISTS test on the translation table, and order by token
 * key. Locales are matched by their toString form against translation.locale.
 */
package org.renlevan.core.service.api;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.renlevan.core.dto.TokenDTO;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TokenServiceImpl implements TokenService {

    /**
     * Package-visible so that SearchServiceImpl can reuse it; reads the id and token_key columns.
     */
    static final RowMapper<TokenDTO> TOKEN = (rs, row) -> new TokenDTO(rs.getInt("id"),
            rs.getString("token_key"));

    /**
     * The trailing "AND " means every caller must append a condition; the bound parameters come in
     * order: version id, resource id, then those of the suffix.
     */
    private static final String TOKENS_OF_RESOURCE_IN_VERSION = "SELECT t.id, t.token_key FROM token t"
            + " JOIN source s ON s.token_id = t.id JOIN version_source vs ON vs.source_id = s.id"
            + " WHERE vs.version_id = ? AND t.resource_id = ? AND ";

    @Inject
    private JdbcTemplate jdbcTemplate;

    @Inject
    private VersionService versionService;

    @Override
    public TokenDTO getTokenFromSource(Integer sourceId) {
        // Throws "error.token.notfound" when the source id has no row.
        return Rows.one(jdbcTemplate.query("SELECT t.id, t.token_key FROM token t JOIN source s ON s.token_id = t.id"
                + " WHERE s.id = ?", TOKEN, sourceId), "error.token.notfound");
    }

    @Override
    public List<TokenDTO> getUntranslatedTokens(Integer resourceId, String projectName, String versionName,
            Locale locale) {
        // A token counts as untranslated when its source in the version has no translation row for
        // the locale string, e.g. "de_DE"; a row whose text is empty still counts as translated.
        return jdbcTemplate.query(TOKENS_OF_RESOURCE_IN_VERSION + "NOT EXISTS (SELECT 1 FROM translation tr"
                + " WHERE tr.source_id = s.id AND tr.locale = ?) ORDER BY t.token_key", TOKEN,
                versionService.getVersion(projectName, versionName).getId(), resourceId, locale.toString());
    }

    @Override
    public List<TokenDTO> getUnreviewedTokens(Integer resourceId, String projectName, String versionName,
            Locale locale) {
        // Only tokens that have a translation row in the locale with reviewed false; untranslated
        // tokens are not returned here.
        return jdbcTemplate.query(TOKENS_OF_RESOURCE_IN_VERSION + "EXISTS (SELECT 1 FROM translation tr"
                + " WHERE tr.source_id = s.id AND tr.locale = ? AND tr.reviewed = FALSE) ORDER BY t.token_key", TOKEN,
                versionService.getVersion(projectName, versionName).getId(), resourceId, locale.toString());
    }
}
