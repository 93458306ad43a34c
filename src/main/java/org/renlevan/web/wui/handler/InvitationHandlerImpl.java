/*
 * Loads the invitations addressed to a user from the invitation service and stores the list in the
 * model under a fixed key.
 */
package org.renlevan.web.wui.handler;

import java.util.List;

import javax.inject.Inject;

import org.renlevan.core.dto.InvitationDTO;
import org.renlevan.core.service.api.InvitationService;
import org.springframework.stereotype.Component;
import org.springframework.ui.ModelMap;

/**
 * Retrieve all invitations for a user and save them in the model
 */
@Component
public class InvitationHandlerImpl
    implements InvitationHandler
{

  private static final String INVITATIONS_TO_USER = "invitationsToUser";

  @Inject
  private InvitationService invitationService;

  @Override
  public List<InvitationDTO> addInvitationsToUser(ModelMap modelMap, Integer userId)
  {
    List<InvitationDTO> invitationDTOs = invitationService.getInvitationsToUser(userId);
    // The key is given explicitly, so the list is stored even when empty, unlike addAttribute with
    // a value alone.
    modelMap.addAttribute(INVITATIONS_TO_USER, invitationDTOs);
    return invitationDTOs;
  }
}
