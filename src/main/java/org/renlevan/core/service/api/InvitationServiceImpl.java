/*
 * Manages project invitations in the database. An invitation holds the project, the inviting user,
 * the invited address, a random code and the localizations it grants. Every read goes through
 * query, which joins in the project name and the inviter's address and then loads each
 * invitation's localizations. Accepting copies the localizations into the user's permissions and
 * deletes the invitation; rejecting and removing only delete it.
 */
package org.renlevan.core.service.api;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.renlevan.core.dto.InvitationDTO;
import org.renlevan.core.form.InvitationForm;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class InvitationServiceImpl implements InvitationService {

    /**
     * The inviting user's address is aliased as inviting so it does not clash with the invited
     * address column.
     */
    private static final String SELECT = "SELECT i.id, p.name, u.email_address inviting, i.email_address, i.code"
            + " FROM invitation i JOIN project p ON p.id = i.project_id JOIN users u ON u.id = i.user_id";

    @Inject
    private JdbcTemplate jdbcTemplate;

    @Inject
    private ProjectService projectService;

    @Inject
    private LoginService loginService;

    @Override
    public InvitationDTO addInvitation(InvitationForm invitationForm) {
        // The random code is both the acceptance code and the handle used to read back the new
        // row's id.
        String code = UUID.randomUUID().toString();
        jdbcTemplate.update("INSERT INTO invitation (project_id, user_id, email_address, code) VALUES (?, ?, ?, ?)",
                projectService.getProject(invitationForm.getProjectName()).getId(), invitationForm.getUserId(),
                invitationForm.getEmailAddress(), code);
        Integer invitationId = jdbcTemplate.queryForObject("SELECT id FROM invitation WHERE code = ?", Integer.class,
                code);
        // Inserts one link row per localization; the form requires at least one id.
        for (Integer localizationId : invitationForm.getLocalizationIds()) {
            jdbcTemplate.update("INSERT INTO invitation_localization (invitation_id, localization_id) VALUES (?, ?)",
                    invitationId, localizationId);
        }
        // Reading back through getInvitation fills in the project name, the inviter and the
        // localizations, which the insert does not return.
        return getInvitation(invitationId);
    }

    @Override
    public InvitationDTO getInvitation(Integer invitationId) {
        return Rows.one(query(" WHERE i.id = ?", invitationId), "error.invitation.notfound");
    }

    @Override
    public List<InvitationDTO> getInvitationsToUser(Integer userId) {
        // Matches by address, not by user id, so an invitation is found for whichever user
        // currently holds the invited address.
        return query(" WHERE i.email_address = (SELECT email_address FROM users WHERE id = ?) ORDER BY i.id", userId);
    }

    @Override
    public List<InvitationDTO> getInvitationsFromProject(String projectName) {
        return query(" WHERE p.name = ? ORDER BY i.id", projectName);
    }

    @Override
    public InvitationDTO acceptInvitation(Integer invitationId) {
        // The user is whoever loginService reports as the current user.
        return accept(getInvitation(invitationId), loginService.getCurrentUserId());
    }

    @Override
    public InvitationDTO acceptInvitation(Integer userId, String code) {
        List<InvitationDTO> invitations = query(" WHERE i.code = ?", code);
        return invitations.isEmpty() ? null : accept(invitations.get(0), userId);
    }

    @Override
    public void rejectInvitation(Integer invitationId) {
        removeInvitation(invitationId);
    }

    @Override
    public void removeInvitation(Integer invitationId) {
        jdbcTemplate.update("DELETE FROM invitation WHERE id = ?", invitationId);
    }

    /**
     * Grants the invitation's localizations to the user and deletes the invitation.
     */
    private InvitationDTO accept(InvitationDTO invitationDTO, Integer userId) {
        // MERGE with KEY updates an existing user and localization pair instead of adding a second
        // one, so localizations the user already has are not duplicated. It reads this
        // invitation's link rows, so it runs before the delete.
        jdbcTemplate.update("MERGE INTO localization_permission (user_id, localization_id) KEY (user_id, localization_id)"
                + " SELECT ?, localization_id FROM invitation_localization WHERE invitation_id = ?", userId,
                invitationDTO.getId());
        removeInvitation(invitationDTO.getId());
        return invitationDTO;
    }

    private List<InvitationDTO> query(String where, Object argument) {
        List<InvitationDTO> invitations = jdbcTemplate.query(SELECT + where, (rs, row) -> new InvitationDTO(
                rs.getInt("id"), rs.getString("name"), rs.getString("inviting"), rs.getString("email_address"),
                rs.getString("code")), argument);
        for (InvitationDTO invitationDTO : invitations) {
            // Runs one more query per invitation, with its localizations ordered by locale.
            invitationDTO.setLocalizations(jdbcTemplate.query(LocalizationServiceImpl.FROM_PROJECT
                    + " JOIN invitation_localization il ON il.localization_id = l.id WHERE il.invitation_id = ?"
                    + " ORDER BY l.locale", LocalizationServiceImpl.LOCALIZATION, invitationDTO.getId()));
        }
        return invitations;
    }
}
