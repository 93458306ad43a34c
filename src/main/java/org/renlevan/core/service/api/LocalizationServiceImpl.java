/*
 * Stores and looks up localizations, which are rows of the localization table tied to a project
 * and identified by the locale's string form. Projects are resolved by name through
 * ProjectService. Adding inserts the row, then reads it back with the same lookup used elsewhere,
 * so the returned DTO carries the generated id. The shared SELECT and row mapper are also used by
 * LocalizationPermissionServiceImpl.
 */
package org.renlevan.core.service.api;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.exception.JlotException;
import org.renlevan.core.form.LocalizationForm;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class LocalizationServiceImpl implements LocalizationService {

    /**
     * Selects exactly the two columns LOCALIZATION reads; callers append their own WHERE and ORDER
     * BY.
     */
    static final String FROM_PROJECT = "SELECT l.id, l.locale FROM localization l JOIN project p ON p.id = l.project_id";

    static final RowMapper<LocalizationDTO> LOCALIZATION = (rs, row) -> new LocalizationDTO(rs.getInt("id"),
            Rows.locale(rs.getString("locale")));

    @Inject
    private JdbcTemplate jdbcTemplate;

    @Inject
    private ProjectService projectService;

    @Override
    public LocalizationDTO addLocalization(LocalizationForm localizationForm) {
        String projectName = localizationForm.getProjectName();
        Locale locale = localizationForm.getLocale();
        try {
            // The locale is stored as Locale.toString(), so Locale("de", "CH") becomes "de_CH",
            // and every lookup compares against that same form.
            jdbcTemplate.update("INSERT INTO localization (project_id, locale) VALUES (?, ?)",
                    projectService.getProject(projectName).getId(), locale.toString());
        } catch (DuplicateKeyException e) {
            // A duplicate-key rejection from the database becomes a JlotException keyed
            // error.localization.exists, carrying the project name and locale.
            throw new JlotException("error.localization.exists", projectName, locale);
        }
        return getLocalization(projectName, locale);
    }

    @Override
    public List<LocalizationDTO> getLocalizations(String projectName) {
        return jdbcTemplate.query(FROM_PROJECT + " WHERE p.name = ? ORDER BY l.locale", LOCALIZATION, projectName);
    }

    @Override
    public LocalizationDTO getLocalization(String projectName, Locale locale) {
        return Rows.one(jdbcTemplate.query(FROM_PROJECT + " WHERE p.name = ? AND l.locale = ?", LOCALIZATION,
                projectName, locale.toString()), "error.localization.notfound", projectName, locale);
    }

    @Override
    public void deleteLocalization(String projectName, Locale locale) {
        // The row is deleted by id after getLocalization resolves it, so that lookup's not-found
        // handling applies to deletes as well.
        jdbcTemplate.update("DELETE FROM localization WHERE id = ?", getLocalization(projectName, locale).getId());
    }
}
