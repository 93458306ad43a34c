/*
 * Integration tests for accounts, password reset, invitations, project deletion and the current
 * version, run against the shared H2 database and GreenMail; each test uses addresses and project
 * names of its own and checks mails, service results or table rows directly.
 */
package org.renlevan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.renlevan.JlotTestSupport;
import org.renlevan.core.domain.ResetPassword;
import org.renlevan.core.dto.InvitationDTO;
import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.exception.JlotException;
import org.renlevan.core.form.InvitationForm;
import org.renlevan.core.form.UserRegistrationForm;
import org.renlevan.core.service.api.InvitationService;
import org.renlevan.core.service.api.LocalizationPermissionService;
import org.renlevan.core.service.api.ProjectPermissionService;
import org.renlevan.core.service.api.ResetPasswordService;
import org.renlevan.core.service.api.VersionService;
import org.renlevan.mailing.service.InvitationMailingService;
import org.renlevan.mailing.service.ResetPasswordMailingService;
import org.springframework.jdbc.core.JdbcTemplate;

import com.icegreen.greenmail.util.GreenMailUtil;

public class AccountsProjectsInvitationsTest extends JlotTestSupport {

    @Inject
    private ResetPasswordService resetPasswordService;

    @Inject
    private ResetPasswordMailingService resetPasswordMailingService;

    @Inject
    private InvitationService invitationService;

    @Inject
    private InvitationMailingService invitationMailingService;

    @Inject
    private LocalizationPermissionService localizationPermissionService;

    @Inject
    private ProjectPermissionService projectPermissionService;

    @Inject
    private VersionService versionService;

    /**
     * Used to inspect and change rows directly, bypassing the services.
     */
    @Inject
    private JdbcTemplate jdbcTemplate;

    @Test
    public void registeringAnAddressTwiceFails() {
        // login has already registered the address, so the registration below is the duplicate.
        login("twice@example.org");
        UserRegistrationForm form = new UserRegistrationForm();
        form.setEmailAddress("twice@example.org");
        form.setPassword("other");
        try {
            userService.register(form);
            // fail throws an AssertionError, which the JlotException catch does not take, so the
            // test fails if register returns normally.
            fail();
        } catch (JlotException e) {
            assertEquals("error.user.exists", e.getMessageCode());
        }
    }

    @Test
    public void resetCodeIsMailedAndUsableOnce() throws Exception {
        login("lost@example.org");
        ResetPassword resetPassword = resetPasswordService.losePassword("lost@example.org");
        resetPasswordMailingService.sendResetPassword(resetPassword);
        // The address belongs to this test alone, so the first message received for it is the
        // reset mail.
        MimeMessage mail = GREEN_MAIL.getReceivedMessagesForDomain("lost@example.org")[0];
        assertTrue(GreenMailUtil.getBody(mail).contains("/info/resetpassword/" + resetPassword.getCode()));

        // The code is valid until it is used and invalid after one reset.
        assertTrue(resetPasswordService.isResetPasswordCode(resetPassword.getCode()));
        resetPasswordService.resetPassword(resetPassword.getCode(), "newpass");
        assertFalse(resetPasswordService.isResetPasswordCode(resetPassword.getCode()));
        // The stored password is a BCrypt hash, whose form starts with $2, not the plain new
        // password.
        assertTrue(loginService.loadUserByUsername("lost@example.org").getPassword().startsWith("$2"));
    }

    @Test
    public void acceptingAnInvitationGrantsExactlyItsLocalizationsAndRemovesIt() throws Exception {
        Integer owner = login("owner@example.org");
        // The project gets German and French localizations, but the invitation below grants only
        // German.
        project("invited", "de", "fr");
        LocalizationDTO german = localizationService.getLocalization("invited", Locale.GERMAN);
        InvitationForm form = new InvitationForm();
        form.setProjectName("invited");
        form.setUserId(owner);
        form.setEmailAddress("guest@example.org");
        form.setLocalizationIds(Arrays.asList(german.getId()));
        InvitationDTO invitation = invitationService.addInvitation(form);
        invitationMailingService.sendNewInvitation(owner, invitation.getId());
        // The mail body must carry the dashboard link that InvitationMailingServiceImpl builds
        // with this invitation's code.
        assertTrue(GreenMailUtil.getBody(GREEN_MAIL.getReceivedMessagesForDomain("guest@example.org")[0])
                .contains("?invitation=" + invitation.getCode()));

        Integer guest = login("guest@example.org");
        // The guest registered after the invitation was made, yet the invitation is found for the
        // new user.
        assertEquals(1, invitationService.getInvitationsToUser(guest).size());
        // An unknown code returns null.
        assertNull(invitationService.acceptInvitation(guest, "no such code"));
        invitationService.acceptInvitation(guest, invitation.getCode());
        List<LocalizationDTO> granted = localizationPermissionService.getProjectLocalizationsFromCurrentUser("invited");
        // Exactly one localization, German, is granted, and French stays withheld.
        assertEquals(1, granted.size());
        assertEquals(Locale.GERMAN, granted.get(0).getLocale());
        // Accepting removes the invitation from the project's list.
        assertTrue(invitationService.getInvitationsFromProject("invited").isEmpty());
    }

    @Test
    public void deletingAProjectRemovesItsVersionsLocalizationsAndPermissions() {
        login("deleter@example.org");
        Integer projectId = project("doomed", "de").getId();
        // The new user's only project is the one just made.
        assertEquals(1, projectPermissionService.getProjectsFromUser().size());
        projectService.deleteProject("doomed");
        assertTrue(projectPermissionService.getProjectsFromUser().isEmpty());
        // Checks the raw rows of each dependent table by project id, naming the table in the
        // failure message.
        for (String table : new String[] { "version", "localization", "project_permission" }) {
            // Integer.valueOf picks the Object overload of assertEquals; an int 0 with an Integer
            // would make the call ambiguous between the long and Object overloads.
            assertEquals(table, Integer.valueOf(0), jdbcTemplate.queryForObject(
                    "SELECT COUNT(*) FROM " + table + " WHERE project_id = ?", Integer.class, projectId));
        }
    }

    @Test
    public void currentIsTheNewestVersion() {
        login("versions@example.org");
        Integer projectId = project("versioned").getId();
        // A new project starts with version 1.0, which current resolves to.
        assertEquals("1.0", versionService.getVersion("versioned", "current").getName());
        jdbcTemplate.update("INSERT INTO version (project_id, name) VALUES (?, '2.0')", projectId);
        // A second version row inserted directly makes current resolve to it, while 1.0 stays
        // reachable by its name.
        assertEquals("2.0", versionService.getVersion("versioned", "current").getName());
        assertEquals("1.0", versionService.getVersion("versioned", "1.0").getName());
    }
}
