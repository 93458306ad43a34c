/*
 * Mails a new invitation: it loads the invitation and the inviting user by their ids, then sends
 * the "invitation" mail to the invited address through MailSupport.
 */
package org.renlevan.mailing.service;

import javax.inject.Inject;

import org.renlevan.core.dto.InvitationDTO;
import org.renlevan.core.service.api.InvitationService;
import org.renlevan.core.service.api.UserService;
import org.springframework.stereotype.Service;

@Service
public class InvitationMailingServiceImpl implements InvitationMailingService {

    @Inject
    private MailSupport mailSupport;

    @Inject
    private InvitationService invitationService;

    @Inject
    private UserService userService;

    /**
     * The link opens the dashboard after the login, where the invitation is accepted.
     */
    @Override
    public void sendNewInvitation(Integer invitingUserId, Integer invitationId) {
        InvitationDTO invitationDTO = invitationService.getInvitation(invitationId);
        // The arguments fill the message placeholders in order: {0} the inviter's address, {1} the
        // project name, {2} the dashboard link carrying the invitation code.
        mailSupport.send(invitationDTO.getEmailAddress(), "invitation",
                userService.loadUserById(invitingUserId).getEmailAddress(), invitationDTO.getProjectName(),
                mailSupport.link("/user/dashboard?invitation=" + invitationDTO.getCode()));
    }
}
