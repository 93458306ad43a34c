/*
 * Implements DTOHandler by sending each lookup to one injected core service, adding the result to
 * the model under a name Spring derives from its class, and returning it. Every method keeps this
 * order: fetch, add, return. The version name "current" is the one special case. It gets a
 * placeholder version instead of a service lookup.
 */
package org.renlevan.web.wui.handler;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.renlevan.core.dto.InvitationDTO;
import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.dto.ResourceDTO;
import org.renlevan.core.dto.SourceDTO;
import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.dto.VersionDTO;
import org.renlevan.core.service.api.InvitationService;
import org.renlevan.core.service.api.LocalizationService;
import org.renlevan.core.service.api.ProjectService;
import org.renlevan.core.service.api.ResourceService;
import org.renlevan.core.service.api.SourceService;
import org.renlevan.core.service.api.UserService;
import org.renlevan.core.service.api.VersionService;
import org.springframework.stereotype.Component;
import org.springframework.ui.ModelMap;

/**
 * Handling methods that used by several controllers
 */
@Component
public class DTOHandlerImpl
    implements DTOHandler
{

  @Inject
  private ProjectService projectService;

  @Inject
  private VersionService versionService;

  @Inject
  private LocalizationService localizationService;

  @Inject
  private SourceService sourceService;

  @Inject
  private InvitationService invitationService;

  @Inject
  private ResourceService resourceService;

  @Inject
  private UserService userService;

  @Override
  public LocalizationDTO addLocalization(ModelMap modelMap, Locale locale, String projectName)
  {
    LocalizationDTO localizationDTO = localizationService.getLocalization(projectName, locale);
    // addAttribute(Object) names the attribute after the value's class, so a LocalizationDTO is
    // stored as "localizationDTO". ModelMap rejects a null value with IllegalArgumentException.
    modelMap.addAttribute(localizationDTO);
    return localizationDTO;
  }

  @Override
  public ProjectDTO addProject(ModelMap modelMap, String projectName)
  {
    ProjectDTO projectDTO = projectService.getProject(projectName);
    modelMap.addAttribute(projectDTO);
    return projectDTO;
  }

  @Override
  public VersionDTO addVersion(ModelMap modelMap, String projectName, String versionName)
  {
    // The literal "current" short-circuits, so versionService never sees it. Any other name, null
    // included, goes to the service, and equals on the literal cannot throw.
    if ("current".equals(versionName)) {
      return addPlaceholderCurrentVersion(modelMap);
    }
    VersionDTO versionDTO = versionService.getVersion(projectName, versionName);
    modelMap.addAttribute(versionDTO);
    return versionDTO;
  }

  @Override
  public VersionDTO addPlaceholderCurrentVersion(ModelMap modelMap)
  {
    // Builds a VersionDTO with id 0 and name "current" instead of loading one, and adds it like a
    // loaded version.
    VersionDTO versionDTO = new VersionDTO(0, "current");
    modelMap.addAttribute(versionDTO);
    return versionDTO;
  }

  @Override
  public SourceDTO addSource(ModelMap modelMap, Integer tokenId, String versionName)
  {
    // Looks up by token id and version name, unlike the two-argument overload, which looks up by
    // source id alone.
    SourceDTO sourceDTO = sourceService.getSourceByTokenId(tokenId, versionName);
    modelMap.addAttribute(sourceDTO);
    return sourceDTO;
  }

  @Override
  public SourceDTO addSource(ModelMap modelMap, Integer sourceId)
  {
    SourceDTO sourceDTO = sourceService.getSource(sourceId);
    modelMap.addAttribute(sourceDTO);
    return sourceDTO;
  }

  @Override
  public ResourceDTO addResource(ModelMap modelMap, Integer resourceId)
  {
    ResourceDTO resourceDTO = resourceService.getResource(resourceId);
    modelMap.addAttribute(resourceDTO);
    return resourceDTO;
  }

  @Override
  public List<ResourceDTO> addResources(ModelMap modelMap, String projectName, String versionName)
  {
    List<ResourceDTO> resources = resourceService.getResources(projectName, versionName);
    // For a list, Spring derives the name from the element type, giving "resourceDTOList". An
    // empty list is not added to the model, but it is still returned.
    modelMap.addAttribute(resources);
    return resources;
  }

  @Override
  public InvitationDTO addInvitation(ModelMap modelMap, Integer invitationId)
  {
    InvitationDTO invitationDTO = invitationService.getInvitation(invitationId);
    modelMap.addAttribute(invitationDTO);
    return invitationDTO;
  }

  @Override
  public UserDTO addUser(ModelMap modelMap, Integer userId)
  {
    UserDTO userDTO = userService.loadUserById(userId);
    modelMap.addAttribute(userDTO);
    return userDTO;
  }

}
