/*
 * Loads source texts by id, or by token and version name, throwing JlotException through Rows.one
 * when nothing matches. A token id alone names no project, so getSourceByTokenId first finds the
 * token's project and then resolves the version name within it.
 */
package org.renlevan.core.service.api;

import javax.inject.Inject;

import org.renlevan.core.dto.SourceDTO;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class SourceServiceImpl implements SourceService {

    /**
     * Package-visible so that SearchServiceImpl can map its source rows too; reads the id and text
     * columns.
     */
    static final RowMapper<SourceDTO> SOURCE = (rs, row) -> new SourceDTO(rs.getInt("id"), rs.getString("text"));

    @Inject
    private JdbcTemplate jdbcTemplate;

    @Inject
    private VersionService versionService;

    @Override
    public SourceDTO getSource(Integer sourceId) {
        return Rows.one(jdbcTemplate.query("SELECT s.id, s.text FROM source s WHERE s.id = ?", SOURCE, sourceId),
                "error.source.notfound");
    }

    @Override
    public SourceDTO getSourceByTokenId(Integer tokenId, String versionName) {
        // The project is reached through the token's resource; an unknown token fails here with
        // "error.token.notfound" before any version lookup.
        String projectName = Rows.one(jdbcTemplate.queryForList("SELECT p.name FROM project p"
                + " JOIN resource r ON r.project_id = p.id JOIN token t ON t.resource_id = r.id WHERE t.id = ?",
                String.class, tokenId), "error.token.notfound");
        // Of the token's sources, picks the one linked to the version; if several are linked, the
        // first row is returned.
        return Rows.one(jdbcTemplate.query("SELECT s.id, s.text FROM source s JOIN version_source vs"
                + " ON vs.source_id = s.id WHERE s.token_id = ? AND vs.version_id = ?", SOURCE, tokenId,
                versionService.getVersion(projectName, versionName).getId()), "error.source.notfound");
    }
}
