package org.renlevan.web.wui.handler;

import java.util.List;

import org.renlevan.core.dto.InvitationDTO;
import org.springframework.ui.ModelMap;

/**
 * Retrieve all invitations for a user and save them in the model
 */
public interface InvitationHandler
{

  /**
   * Retrieves all invitation to a user and saves them in the models object "invitationsToUser"
   * 
   * @param modelMap model to save the list of invitations
   * @param userId the identifier of the user
   * @return a list of all invitations to the user
   */
  List<InvitationDTO> addInvitationsToUser(ModelMap modelMap, Integer userId);

}
