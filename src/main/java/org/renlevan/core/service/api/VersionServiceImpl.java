/*
 * Looks up a project's versions by name and treats the name "current" as the project's version
 * with the highest id. Both lookups throw JlotException through Rows.one when nothing matches,
 * with the project name, and for a named version also the version name, as message arguments.
 */
package org.renlevan.core.service.api;

import javax.inject.Inject;

import org.renlevan.core.dto.VersionDTO;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class VersionServiceImpl implements VersionService {

    /**
     * Checked before any query, so a stored version named "current" can never be reached by its
     * name.
     */
    static final String CURRENT = "current";

    private static final RowMapper<VersionDTO> VERSION = (rs, row) -> new VersionDTO(rs.getInt("id"),
            rs.getString("name"));

    @Inject
    private JdbcTemplate jdbcTemplate;

    @Override
    public VersionDTO getVersion(String projectName, String versionName) {
        if (CURRENT.equals(versionName)) {
            return getCurrentVersion(projectName);
        }
        return Rows.one(jdbcTemplate.query("SELECT v.id, v.name FROM version v JOIN project p ON p.id = v.project_id"
                + " WHERE p.name = ? AND v.name = ?", VERSION, projectName, versionName), "error.version.notfound",
                projectName, versionName);
    }

    @Override
    public VersionDTO getCurrentVersion(String projectName) {
        // Newest means highest id; an unknown project, or a project without versions, gives
        // "error.project.notfound".
        return Rows.one(jdbcTemplate.query("SELECT v.id, v.name FROM version v JOIN project p ON p.id = v.project_id"
                + " WHERE p.name = ? ORDER BY v.id DESC LIMIT 1", VERSION, projectName), "error.project.notfound",
                projectName);
    }
}
