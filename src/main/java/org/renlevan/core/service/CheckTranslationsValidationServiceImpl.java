/*
 * Checks the translations of a project's current version against their sources by comparing the
 * numbered placeholders in each, and can also mark all of them as reviewed. Both methods look up
 * the current version through VersionService and change the translation table directly with SQL.
 */
package org.renlevan.core.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.renlevan.core.service.api.VersionService;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class CheckTranslationsValidationServiceImpl implements CheckTranslationsValidationService {

    /**
     * Matches a brace, an argument number, any format part and the closing brace, as in
     * {1,date,short}.
     */
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{(\\d+)[^}]*\\}");

    @Inject
    private JdbcTemplate jdbcTemplate;

    @Inject
    private VersionService versionService;

    @Override
    public void setAllAsReviewed(String projectName) {
        // Marks every translation whose source belongs to the current version, whatever its
        // placeholders are.
        jdbcTemplate.update("UPDATE translation SET reviewed = TRUE WHERE source_id IN"
                + " (SELECT source_id FROM version_source WHERE version_id = ?)",
                versionService.getCurrentVersion(projectName).getId());
    }

    @Override
    public int validate(String projectName) {
        // Ids are collected while the rows are read and updated in one batch afterwards, instead
        // of updating rows inside the result callback.
        List<Object[]> wrong = new ArrayList<>();
        jdbcTemplate.query("SELECT tr.id, tr.text, s.text AS source_text FROM translation tr"
                + " JOIN version_source vs ON vs.source_id = tr.source_id JOIN source s ON s.id = tr.source_id"
                + " WHERE vs.version_id = ?", rs -> {
                    if (!placeholders(rs.getString("text")).equals(placeholders(rs.getString("source_text")))) {
                        wrong.add(new Object[] { rs.getInt("id") });
                    }
                }, versionService.getCurrentVersion(projectName).getId());
        jdbcTemplate.batchUpdate("UPDATE translation SET reviewed = FALSE WHERE id = ?", wrong);
        return wrong.size();
    }

    /**
     * The argument numbers of the placeholders: "{0}" and "{0,number}" both give 0.
     */
    static Set<String> placeholders(String text) {
        Set<String> numbers = new TreeSet<>();
        Matcher matcher = PLACEHOLDER.matcher(text);
        while (matcher.find()) {
            // Drops leading zeros but keeps at least one digit, so {01} matches {1} and {00} gives
            // 0.
            numbers.add(matcher.group(1).replaceFirst("^0+(?=\\d)", ""));
        }
        return numbers;
    }
}
