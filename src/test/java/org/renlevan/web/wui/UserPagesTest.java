/*
 * Covers the user pages: profile with email and password edits, project creation with the
 * dashboard and project search, and invitations handled from the dashboard or through the mailed
 * link. The invite helper creates invitations straight through the service, each granting the
 * project's first localization, so tests can prepare pending invitations without the team pages.
 * Each test works with a mock session obtained for an email address, and the mailed-link test
 * instead starts from a new anonymous session that must survive login and registration for the
 * invitation code to take effect.
 */
package org.renlevan.web.wui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.junit.Test;
import org.renlevan.core.dto.InvitationDTO;
import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.form.EditEmailForm;
import org.renlevan.core.form.InvitationForm;
import org.renlevan.core.service.api.InvitationService;
import org.renlevan.core.service.api.LocalizationPermissionService;
import org.renlevan.web.WuiTestSupport;
import org.springframework.mock.web.MockHttpSession;

public class UserPagesTest extends WuiTestSupport {

    @Inject
    private InvitationService invitationService;

    @Inject
    private LocalizationPermissionService localizationPermissionService;

    @Test
    public void profileEditEmailAndEditPassword() throws Exception {
        MockHttpSession session = session("profile@example.org");
        // Before any edit, the profile model holds a successCode attribute set to null.
        mvc.perform(get("/user/profile").session(session)).andExpect(view().name("user/profile"))
                .andExpect(model().attribute("successCode", (Object) null));
        assertEquals("profile@example.org",
                ((EditEmailForm) modelOf(get("/user/editemail").session(session)).get("editEmailForm")).getEmailAddress());
        // wrong is not a valid email address, so the edit form is shown again.
        mvc.perform(post("/user/editemail").session(session).param("emailAddress", "wrong"))
                .andExpect(view().name("user/editemail"));
        mvc.perform(post("/user/editemail").session(session).param("emailAddress", "renamed@example.org"))
                .andExpect(redirectedUrl("/user/profile"));
        // After a successful edit, the profile shows the success message code once.
        mvc.perform(get("/user/profile").session(session))
                .andExpect(model().attribute("successCode", "user.editemail.success"));
        mvc.perform(post("/user/editpassword").session(session).param("password", "changed"))
                .andExpect(redirectedUrl("/user/profile"));
        // A login with both the new address and the new password shows that both edits were
        // stored.
        mvc.perform(post("/info/login").param("username", "renamed@example.org").param("password", "changed"))
                .andExpect(redirectedUrl("/user/dashboard"));
    }

    @Test
    public void addProjectShowsItOnTheDashboardAndInTheSearch() throws Exception {
        MockHttpSession session = session("adder@example.org");
        // A name containing a space is rejected and the creation form is shown again.
        mvc.perform(post("/user/projectadd").session(session).param("name", "bad name").param("locale", "en"))
                .andExpect(view().name("user/projectadd"));
        mvc.perform(post("/user/projectadd").session(session).param("name", "Added").param("locale", "en"))
                .andExpect(redirectedUrl("/user/dashboard"));
        assertEquals(1, ((List<?>) modelOf(get("/user/dashboard").session(session)).get("projectDTOs")).size());
        // The search matches part of a name: dded finds the project Added.
        List<?> found = (List<?>) modelOf(get("/user/projectsearch").session(session).param("name", "dded")).get("projects");
        assertEquals("Added", ((ProjectDTO) found.get(0)).getName());
    }

    @Test
    public void acceptRejectAndRemoveInvitationsFromTheDashboard() throws Exception {
        // login returns the owner's user id, which becomes the inviting user on each form.
        Integer owner = login("host@example.org");
        project("party", "de");
        InvitationDTO first = invite(owner, "party", "visitor@example.org");
        // Three invitations to the same address are all kept, each with its own id, so the
        // dashboard lists three.
        InvitationDTO second = invite(owner, "party", "visitor@example.org");
        InvitationDTO third = invite(owner, "party", "visitor@example.org");
        MockHttpSession session = session("visitor@example.org");
        assertEquals(3, ((List<?>) modelOf(get("/user/dashboard").session(session)).get("invitationsToUser")).size());

        mvc.perform(get("/user/invitation/" + first.getId() + "/accept").session(session))
                .andExpect(view().name("/user/invitationaccept"));
        // Accepting redirects to the project, whose page then flags the fresh acceptance.
        mvc.perform(post("/user/invitation/" + first.getId() + "/accept").session(session))
                .andExpect(redirectedUrl("/project/party/version/current"));
        mvc.perform(get("/project/party/version/current").session(session))
                .andExpect(model().attribute("invitationAccepted", true));
        // Rejecting is posted directly, with no confirmation page fetched first.
        mvc.perform(post("/user/invitation/" + second.getId() + "/reject").session(session))
                .andExpect(redirectedUrl("/user/dashboard"));
        mvc.perform(get("/user/invitation/" + third.getId() + "/remove").session(session))
                .andExpect(view().name("/user/invitationremove"));
        mvc.perform(post("/user/invitation/" + third.getId() + "/remove").session(session))
                .andExpect(redirectedUrl("/user/dashboard"));
        // After one accept, one reject and one remove, no invitation is left on the project.
        assertTrue(invitationService.getInvitationsFromProject("party").isEmpty());
    }

    @Test
    public void theMailedLinkAcceptsTheInvitationAfterTheRegistration() throws Exception {
        Integer owner = login("linker@example.org");
        project("linked", "fr");
        InvitationDTO invitation = invite(owner, "linked", "follower@example.org");
        // A new session with nobody logged in, as when a mailed link is opened in a browser.
        MockHttpSession session = new MockHttpSession();
        mvc.perform(get("/user/dashboard").param("invitation", invitation.getCode()).session(session))
                .andExpect(redirectedUrl("http://localhost/info/login"));
        mvc.perform(post("/info/register").session(session).param("emailAddress", "follower@example.org")
                .param("password", "secret"));
        // After registering in that session, the dashboard applies the invitation code from the
        // link and redirects to the invited project.
        mvc.perform(get("/user/dashboard").session(session)).andExpect(redirectedUrl("/project/linked/version/current"));
        login("follower@example.org");
        // The follower now holds exactly the one localization that the invitation granted.
        assertEquals(1, localizationPermissionService.getProjectLocalizationsFromCurrentUser("linked").size());
    }

    /**
     * Builds an invitation from owner to emailAddress that grants only the project's first
     * localization; the projects used here are created with a single locale, and the returned DTO
     * carries the id and code the tests use.
     */
    private InvitationDTO invite(Integer owner, String projectName, String emailAddress) {
        InvitationForm form = new InvitationForm();
        form.setProjectName(projectName);
        form.setUserId(owner);
        form.setEmailAddress(emailAddress);
        form.setLocalizationIds(Arrays.asList(localizationService.getLocalizations(projectName).get(0).getId()));
        return invitationService.addInvitation(form);
    }
}
