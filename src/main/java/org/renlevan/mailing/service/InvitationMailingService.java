package org.renlevan.mailing.service;

/**
 * Sends the mails that belong to project invitations.
 */
public interface InvitationMailingService {

    /**
     * Mails the invited address a link that carries the invitation code.
     */
    void sendNewInvitation(Integer invitingUserId, Integer invitationId);
}
