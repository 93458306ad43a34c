/*
 * Creates, finds and deletes projects in the project table by name. A new project is inserted and
 * read back to obtain its generated id. It then gets a version named 1.0 and a permission row for
 * the current user, all in one transaction. The column list and row mapper are shared with
 * ProjectPermissionServiceImpl, so any query using them must alias the project table as p.
 */
package org.renlevan.core.service.api;

import java.util.List;

import javax.inject.Inject;

import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.exception.JlotException;
import org.renlevan.core.form.ProjectForm;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ProjectServiceImpl implements ProjectService {

    static final String COLUMNS = "p.id, p.name, p.locale, p.message_format";

    static final RowMapper<ProjectDTO> PROJECT = (rs, row) -> new ProjectDTO(rs.getInt("id"), rs.getString("name"),
            Rows.locale(rs.getString("locale")), rs.getBoolean("message_format"));

    @Inject
    private JdbcTemplate jdbcTemplate;

    @Inject
    private LoginService loginService;

    @Override
    public ProjectDTO addProject(ProjectForm projectForm) {
        try {
            jdbcTemplate.update("INSERT INTO project (name, locale, message_format) VALUES (?, ?, ?)",
                    projectForm.getName(), projectForm.getLocale().toString(), projectForm.isMessageFormat());
        } catch (DuplicateKeyException e) {
            // A duplicate-key rejection on insert becomes a JlotException keyed
            // error.project.exists, carrying the project name.
            throw new JlotException("error.project.exists", projectForm.getName());
        }
        // The database generates the id, so the project is read back by name before the dependent
        // rows can reference it. If a later insert fails with a runtime exception, the transaction
        // also rolls back the project row.
        ProjectDTO projectDTO = getProject(projectForm.getName());
        jdbcTemplate.update("INSERT INTO version (project_id, name) VALUES (?, '1.0')", projectDTO.getId());
        jdbcTemplate.update("INSERT INTO project_permission (user_id, project_id) VALUES (?, ?)",
                loginService.getCurrentUserId(), projectDTO.getId());
        return projectDTO;
    }

    @Override
    public ProjectDTO getProject(String projectName) {
        return Rows.one(jdbcTemplate.query("SELECT " + COLUMNS + " FROM project p WHERE p.name = ?", PROJECT,
                projectName), "error.project.notfound", projectName);
    }

    @Override
    public void deleteProject(String projectName) {
        // An unknown name deletes no row and raises nothing.
        jdbcTemplate.update("DELETE FROM project WHERE name = ?", projectName);
    }

    @Override
    public List<ProjectDTO> findProjects(String namePart) {
        // Case-insensitive substring match: namePart "Web" becomes the pattern "%web%" and matches
        // "MyWebApp". A percent sign or underscore in namePart acts as a LIKE wildcard, and
        // namePart must not be null.
        return jdbcTemplate.query("SELECT " + COLUMNS + " FROM project p WHERE LOWER(p.name) LIKE ? ORDER BY p.name",
                PROJECT, "%" + namePart.toLowerCase() + "%");
    }

    @Override
    public ProjectDTO getProjectFromLocalization(Integer localizationId) {
        // The not-found key is passed without arguments, unlike the by-name lookups.
        return Rows.one(jdbcTemplate.query("SELECT " + COLUMNS + " FROM project p JOIN localization l"
                + " ON l.project_id = p.id WHERE l.id = ?", PROJECT, localizationId), "error.localization.notfound");
    }
}
