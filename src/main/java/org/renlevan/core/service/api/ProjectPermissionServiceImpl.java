/*
 * Reads project_permission, which links users to projects. It returns the projects of the
 * logged-in user ordered by name, and the users of a named project ordered by e-mail address.
 */
package org.renlevan.core.service.api;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.dto.UserDTO;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ProjectPermissionServiceImpl implements ProjectPermissionService {

    @Inject
    private JdbcTemplate jdbcTemplate;

    @Inject
    private LoginService loginService;

    @Override
    public List<ProjectDTO> getProjectsFromUser() {
        // The current user id is null when nobody is logged in; the equality then matches no row
        // and the list is empty.
        return jdbcTemplate.query("SELECT " + ProjectServiceImpl.COLUMNS + " FROM project p JOIN project_permission pp"
                + " ON pp.project_id = p.id WHERE pp.user_id = ? ORDER BY p.name", ProjectServiceImpl.PROJECT,
                loginService.getCurrentUserId());
    }

    @Override
    public Set<UserDTO> getUser(String projectName) {
        // The LinkedHashSet keeps the query's e-mail order while dropping rows that are equal
        // under UserDTO's equals.
        return new LinkedHashSet<>(jdbcTemplate.query("SELECT u.id, u.email_address FROM users u JOIN project_permission pp"
                + " ON pp.user_id = u.id JOIN project p ON p.id = pp.project_id WHERE p.name = ? ORDER BY u.email_address",
                UserServiceImpl.USER, projectName));
    }
}
