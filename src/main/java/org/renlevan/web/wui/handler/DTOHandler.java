/*
 * Contract for helpers that load one data object, or a list, by name or id, and return it. Each
 * method takes the ModelMap to fill; DTOHandlerImpl adds the returned object to it, so a
 * controller can render the object and use it too. The two addSource overloads differ by lookup:
 * one takes a token id and a version name, the other a source id.
 */
package org.renlevan.web.wui.handler;

import java.util.List;
import java.util.Locale;

import org.renlevan.core.dto.InvitationDTO;
import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.dto.ResourceDTO;
import org.renlevan.core.dto.SourceDTO;
import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.dto.VersionDTO;
import org.springframework.ui.ModelMap;

/**
 * Handling methods that used by several controllers
 */
public interface DTOHandler
{

  LocalizationDTO addLocalization(ModelMap modelMap, Locale locale, String projectName);

  ProjectDTO addProject(ModelMap modelMap, String projectName);

  VersionDTO addVersion(ModelMap modelMap, String projectName, String versionName);

  VersionDTO addPlaceholderCurrentVersion(ModelMap modelMap);

  SourceDTO addSource(ModelMap modelMap, Integer tokenId, String versionName);

  ResourceDTO addResource(ModelMap modelMap, Integer resourceId);

  SourceDTO addSource(ModelMap modelMap, Integer sourceId);

  InvitationDTO addInvitation(ModelMap modelMap, Integer invitationId);

  List<ResourceDTO> addResources(ModelMap modelMap, String projectName, String versionName);

  UserDTO addUser(ModelMap modelMap, Integer userId);

}
