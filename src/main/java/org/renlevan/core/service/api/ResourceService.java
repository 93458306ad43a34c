/*
 * Declares how resources are looked up by id or by project version, and how a resource's texts are
 * removed from a version.
 */
package org.renlevan.core.service.api;

import java.util.List;

import org.renlevan.core.dto.ResourceDTO;

public interface ResourceService {

    ResourceDTO getResource(Integer resourceId);

    List<ResourceDTO> getResources(String projectName, String versionName);

    /**
     * Removes the resource's texts from the version.
     */
    void deleteResource(String projectName, String versionName, Integer resourceId);
}
