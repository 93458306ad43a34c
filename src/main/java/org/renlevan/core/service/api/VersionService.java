/*
 * Resolves a version of a project by name, with one reserved name for the newest version.
 */
package org.renlevan.core.service.api;

import org.renlevan.core.dto.VersionDTO;

public interface VersionService {

    /**
     * "current" names the newest version.
     */
    VersionDTO getVersion(String projectName, String versionName);

    VersionDTO getCurrentVersion(String projectName);
}
