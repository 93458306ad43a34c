/*
 * Declares lookups of a source by its id or by its token within a named version.
 */
package org.renlevan.core.service.api;

import org.renlevan.core.dto.SourceDTO;

public interface SourceService {

    SourceDTO getSource(Integer sourceId);

    SourceDTO getSourceByTokenId(Integer tokenId, String versionName);
}
