/*
 * Answers localization-permission questions with plain SQL over localization_permission, which
 * links user ids to localization ids. The listing queries reuse LocalizationServiceImpl's SELECT
 * and row mapper, extended by a join on that table, so they return the same LocalizationDTO shape.
 * The current user comes from LoginService, and every public method runs in a Spring transaction.
 */
package org.renlevan.core.service.api;

import java.util.List;

import javax.inject.Inject;

import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.dto.UserDTO;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class LocalizationPermissionServiceImpl implements LocalizationPermissionService {

    /**
     * The user_id placeholder is the first bind argument, so any filter appended with AND must
     * pass its values after the user id.
     */
    private static final String FROM_PERMISSION = LocalizationServiceImpl.FROM_PROJECT
            + " JOIN localization_permission lp ON lp.localization_id = l.id WHERE lp.user_id = ?";

    @Inject
    private JdbcTemplate jdbcTemplate;

    @Inject
    private LoginService loginService;

    @Override
    public List<LocalizationDTO> getLocalizationsFromCurrentUser() {
        // With nobody logged in the id is null, and lp.user_id = NULL matches no row in SQL, so
        // the list is empty.
        return jdbcTemplate.query(FROM_PERMISSION + " ORDER BY p.name, l.locale", LocalizationServiceImpl.LOCALIZATION,
                loginService.getCurrentUserId());
    }

    @Override
    public List<LocalizationDTO> getProjectLocalizationsFromCurrentUser(String projectName) {
        return getProjectLocalizationsFromUser(projectName, loginService.getCurrentUserId());
    }

    @Override
    public List<LocalizationDTO> getProjectLocalizationsFromUser(String projectName, Integer userId) {
        return jdbcTemplate.query(FROM_PERMISSION + " AND p.name = ? ORDER BY l.locale",
                LocalizationServiceImpl.LOCALIZATION, userId, projectName);
    }

    @Override
    public List<UserDTO> getUser(Integer localizationId) {
        return jdbcTemplate.query("SELECT u.id, u.email_address FROM users u JOIN localization_permission lp"
                + " ON lp.user_id = u.id WHERE lp.localization_id = ? ORDER BY u.email_address", UserServiceImpl.USER,
                localizationId);
    }

    @Override
    public void deleteProjectLocalizationsFromUser(String projectName, Integer userId) {
        // Removes only this user's permission rows for the project; the localizations themselves
        // stay. An unknown project name makes the subquery empty, so nothing is deleted.
        jdbcTemplate.update("DELETE FROM localization_permission WHERE user_id = ? AND localization_id IN"
                + " (SELECT l.id FROM localization l JOIN project p ON p.id = l.project_id WHERE p.name = ?)", userId,
                projectName);
    }
}
