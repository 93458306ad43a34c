/*
 * Answers resource queries with JdbcTemplate and uses VersionService to turn project and version
 * names into a version id. A resource belongs to a version only through its tokens' sources listed
 * in version_source, so listing and deleting both go through that join table.
 */
package org.renlevan.core.service.api;

import java.util.List;

import javax.inject.Inject;

import org.renlevan.core.dto.ResourceDTO;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ResourceServiceImpl implements ResourceService {

    /**
     * Reads the id and name columns, which every query in this class selects.
     */
    private static final RowMapper<ResourceDTO> RESOURCE = (rs, row) -> new ResourceDTO(rs.getInt("id"),
            rs.getString("name"));

    @Inject
    private JdbcTemplate jdbcTemplate;

    @Inject
    private VersionService versionService;

    @Override
    public ResourceDTO getResource(Integer resourceId) {
        // Throws "error.resource.notfound" when no row has the id.
        return Rows.one(jdbcTemplate.query("SELECT id, name FROM resource WHERE id = ?", RESOURCE, resourceId),
                "error.resource.notfound");
    }

    /**
     * The resources that have texts in the version.
     */
    @Override
    public List<ResourceDTO> getResources(String projectName, String versionName) {
        // DISTINCT is needed because the joins give one row per source in the version; a resource
        // with 3 tokens in the version would appear 3 times without it. An unknown project or
        // version throws inside getVersion before this query runs.
        return jdbcTemplate.query("SELECT DISTINCT r.id, r.name FROM resource r JOIN token t ON t.resource_id = r.id"
                + " JOIN source s ON s.token_id = t.id JOIN version_source vs ON vs.source_id = s.id"
                + " WHERE vs.version_id = ? ORDER BY r.name", RESOURCE,
                versionService.getVersion(projectName, versionName).getId());
    }

    @Override
    public void deleteResource(String projectName, String versionName, Integer resourceId) {
        // Removes only the version_source links for this resource's sources in this version; the
        // resource, token and source rows stay, and links from other versions are not touched.
        jdbcTemplate.update("DELETE FROM version_source WHERE version_id = ? AND source_id IN (SELECT s.id FROM source s"
                + " JOIN token t ON t.id = s.token_id WHERE t.resource_id = ?)",
                versionService.getVersion(projectName, versionName).getId(), resourceId);
    }
}
