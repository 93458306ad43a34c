package org.renlevan.core.service.api;

import java.io.File;
import java.io.IOException;

/**
 * Exports a version in the file layout PushService reads.
 */
public interface PullService {

    /**
     * A zip of every resource of the version, in a temporary file.
     */
    File pull(String projectName, String versionName) throws IOException;
}
