package org.renlevan.core.service.api;

import java.util.List;

import org.renlevan.core.dto.InvitationDTO;
import org.renlevan.core.form.InvitationForm;

public interface InvitationService {

    /**
     * Creates the invitation with a new random code and returns it as stored.
     */
    InvitationDTO addInvitation(InvitationForm invitationForm);

    InvitationDTO getInvitation(Integer invitationId);

    /**
     * The invitations to the user's e-mail address.
     */
    List<InvitationDTO> getInvitationsToUser(Integer userId);

    List<InvitationDTO> getInvitationsFromProject(String projectName);

    /**
     * Accepts for the current user.
     */
    InvitationDTO acceptInvitation(Integer invitationId);

    /**
     * Returns null when no invitation has this code.
     */
    InvitationDTO acceptInvitation(Integer userId, String code);

    /**
     * Same as removeInvitation; no record of the rejection is kept.
     */
    void rejectInvitation(Integer invitationId);

    void removeInvitation(Integer invitationId);
}
