/*
 * Drives the project pages through MockMvc. Each test builds its own project and pushed property
 * files with the inherited helpers, then checks view names, redirects and model attributes.
 * Requests carry a mock session obtained for an email address, and several tests confirm the
 * effect afterwards through the injected services rather than through the pages. Steps within a
 * test depend on their order: a delete page is fetched before it is posted, and in the team test
 * an invitation must be accepted before the member shows up on the team page. The last test calls
 * the breadcrumb interceptor and the tab navigation directly, outside any request.
 */
package org.renlevan.web.wui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.junit.Test;
import org.renlevan.core.dto.RatioCollection;
import org.renlevan.core.dto.SearchResultDTO;
import org.renlevan.core.dto.VersionDTO;
import org.renlevan.core.service.api.InvitationService;
import org.renlevan.core.service.api.LocalizationPermissionService;
import org.renlevan.core.service.api.ResourceService;
import org.renlevan.web.WuiTestSupport;
import org.renlevan.web.wui.controller.project.ProjectController;
import org.renlevan.web.wui.controller.project.ProjectManageController;
import org.renlevan.web.wui.interceptor.BreadcrumbInterceptor;
import org.renlevan.web.wui.interceptor.Tab;
import org.renlevan.web.wui.interceptor.TabNavigation;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

import com.icegreen.greenmail.util.GreenMailUtil;

public class ProjectPagesTest extends WuiTestSupport {

    /**
     * The injected services read back state after a request, so the assertions check what was
     * stored and not only what the page showed.
     */
    @Inject
    private ResourceService resourceService;

    @Inject
    private InvitationService invitationService;

    @Inject
    private LocalizationPermissionService localizationPermissionService;

    @Test
    public void projectManageAndLanguagePagesShowTheRatios() throws Exception {
        MockHttpSession session = session("viewer@example.org");
        project("viewed", "de");
        push("viewed", "1.0", "app.properties", "a=A\nb=B");
        push("viewed", "1.0", "app_de.properties", "a=A-de");
        Map<String, Object> project = modelOf(get("/project/viewed/version/current").session(session));
        // The session that set up the project is expected to hold project permission, unlike the
        // invited member in the team test.
        assertEquals(true, project.get("projectPermission"));
        RatioCollection german = ((Map<?, RatioCollection>) project.get("ratioCollectionsByLocaleMap"))
                .get(Locale.GERMAN);
        // The source file has two keys, a and b, and the German file translates only a, so 1 of 2
        // gives a 50 percent translate ratio.
        assertEquals(50, (int) german.getTranslateRatio().getPercentage());
        mvc.perform(get("/project/viewed/version/current/manage").session(session))
                .andExpect(view().name("project/projectmanage"))
                .andExpect(model().attributeExists("ratioCollectionsByResourceMap", "resourceDTOList"));
        // Asking for version 1.0 by name, instead of current, must still resolve to the pushed
        // version.
        assertEquals("1.0", ((VersionDTO) modelOf(get("/project/viewed/version/1.0").session(session))
                .get("versionDTO")).getName());
        Map<String, Object> language = modelOf(get("/project/viewed/version/1.0/language/de").session(session));
        // The translations were only pushed, never reviewed, so the German review ratio stays at 0
        // percent.
        assertEquals(0, (int) ((RatioCollection) language.get("localizationRatioCollection")).getReviewRatio()
                .getPercentage());
    }

    @Test
    public void addAndDeleteALanguage() throws Exception {
        MockHttpSession session = session("linguist@example.org");
        project("languages");
        // Without a locale parameter the form is shown again instead of being submitted.
        mvc.perform(post("/project/languages/languageadd").session(session))
                .andExpect(view().name("project/languageadd"));
        mvc.perform(post("/project/languages/languageadd").session(session).param("locale", "it"))
                .andExpect(redirectedUrl("/project/languages/version/current"));
        // The GET only shows the confirmation page; the language is removed by the POST that
        // follows.
        mvc.perform(get("/project/languages/language/it/delete").session(session))
                .andExpect(view().name("project/languagedelete"));
        mvc.perform(post("/project/languages/language/it/delete").session(session))
                .andExpect(redirectedUrl("/project/languages/version/current/manage"));
        // The project was created without a locale argument, and once the added Italian language
        // is deleted no localization should be left.
        assertTrue(localizationService.getLocalizations("languages").isEmpty());
    }

    @Test
    public void deleteAResourceAndTheProject() throws Exception {
        MockHttpSession session = session("remover@example.org");
        project("removed");
        push("removed", "1.0", "gone.properties", "a=A");
        // Only one file was pushed into version 1.0, so the first resource is the one to delete.
        Integer resourceId = resourceService.getResources("removed", "1.0").get(0).getId();
        String resourcePath = "/project/removed/version/1.0/resource/" + resourceId + "/delete";
        mvc.perform(get(resourcePath).session(session)).andExpect(view().name("project/resourcedelete"));
        mvc.perform(post(resourcePath).session(session))
                .andExpect(redirectedUrl("/project/removed/version/current/manage"));
        assertTrue(resourceService.getResources("removed", "1.0").isEmpty());
        mvc.perform(get("/project/removed/delete").session(session)).andExpect(view().name("project/projectdelete"));
        // Deleting the project sends the user back to the dashboard, and the search by name
        // afterwards must come back empty.
        mvc.perform(post("/project/removed/delete").session(session)).andExpect(redirectedUrl("/user/dashboard"));
        assertTrue(projectService.findProjects("removed").isEmpty());
    }

    @Test
    public void inviteShowTheTeamAndRemoveAMember() throws Exception {
        MockHttpSession session = session("leader@example.org");
        project("team", "nl");
        // Without localizationIds the invitation form is shown again; this view name starts with a
        // slash, unlike the others.
        mvc.perform(post("/project/team/invitation").session(session).param("emailAddress", "member@example.org"))
                .andExpect(view().name("/project/invitation"));
        // The project's first localization is the Dutch one created with it, and it is granted to
        // the invited address.
        mvc.perform(post("/project/team/invitation").session(session).param("emailAddress", "member@example.org")
                .param("localizationIds", localizationService.getLocalizations("team").get(0).getId().toString()))
                .andExpect(redirectedUrl("/project/team/user"));
        // The mail server used in the tests captures the sent mail, whose body must carry an
        // invitation= parameter, the same parameter the dashboard reads in the user page tests.
        assertTrue(GreenMailUtil.getBody(GREEN_MAIL.getReceivedMessagesForDomain("member@example.org")[0])
                .contains("invitation="));
        String removePath = "/project/team/invitation/" + invitationService.getInvitationsFromProject("team").get(0)
                .getId() + "/remove";
        // Only the removal confirmation page is fetched here; nothing is posted, so the invitation
        // is still there to be accepted below.
        mvc.perform(get(removePath).session(session)).andExpect(model().attribute("showProjectNavigation", true));

        // login returns the member's user id, which the accept call and the delete paths below
        // need.
        Integer member = login("member@example.org");
        invitationService.acceptInvitation(member, invitationService.getInvitationsFromProject("team").get(0)
                .getCode());
        Map<String, Object> team = modelOf(get("/project/team/user").session(session));
        // After the acceptance, exactly one user is mapped to localizations on the team page.
        assertEquals(1, ((Map<?, ?>) team.get("localizationsByUserMap")).size());
        // A member invited only to a localization does not get project permission.
        assertEquals(false, modelOf(get("/project/team/version/current").session(session("member@example.org")))
                .get("projectPermission"));
        mvc.perform(get("/project/team/user/" + member + "/delete").session(session))
                .andExpect(view().name("project/projectteamuserdelete"));
        mvc.perform(post("/project/team/user/" + member + "/delete").session(session))
                .andExpect(redirectedUrl("/project/team/user"));
        // Removing the member from the team must also drop every localization permission they held
        // in the project.
        assertTrue(localizationPermissionService.getProjectLocalizationsFromUser("team", member).isEmpty());
    }

    @Test
    public void checkCountsTheTranslationsThatLostAPlaceholder() throws Exception {
        MockHttpSession session = session("checker@example.org");
        project("checked", "de");
        push("checked", "1.0", "c.properties", "a=Hello {0}\nb=Bye");
        // Source key a contains the placeholder {0} and its German text lacks it, while b has
        // none, so exactly one error is expected.
        push("checked", "1.0", "c_de.properties", "a=Hallo\nb=Tschuess");
        // The check runs on the POST and redirects to the GET that shows the result.
        mvc.perform(post("/project/checked/check").session(session)).andExpect(redirectedUrl("/project/checked/check"));
        mvc.perform(get("/project/checked/check").session(session)).andExpect(model().attribute("errorCount", 1));
        // The error count is shown only once; a second GET of the same page no longer has it.
        mvc.perform(get("/project/checked/check").session(session))
                .andExpect(model().attributeDoesNotExist("errorCount"));
    }

    @Test
    public void searchFindsKeysSourcesAndTranslations() throws Exception {
        MockHttpSession session = session("searcher@example.org");
        project("searched", "de");
        push("searched", "1.0", "s.properties", "door.open=Opens the door\nwindow=Window, open\nspice=Salt & pepper");
        push("searched", "1.0", "s_de.properties", "window=Fenster open");
        // Without a search text the page renders but holds no search result.
        mvc.perform(get("/project/searched/version/current/search").session(session))
                .andExpect(model().attributeDoesNotExist("searchResultDTO"));
        SearchResultDTO result = (SearchResultDTO) modelOf(get("/project/searched/version/current/search")
                .session(session).param("text", "open").param("locale", "de")).get("searchResultDTO");
        assertEquals(1, result.getMarkedTokenDTOs().size());
        assertEquals(1, result.getMarkedSourceDTOs().size());
        assertEquals(1, result.getMarkedTranslationDTOsByTokenId().size());
        result = (SearchResultDTO) modelOf(get("/project/searched/version/current/search").session(session)
                .param("text", "& pepper").param("locale", "de")).get("searchResultDTO");
        // The matched text is HTML-escaped, & becoming &amp;, and wrapped in a mark span, while
        // the unmatched Salt prefix is left as it is.
        assertEquals("Salt <span class=\"mark\">&amp; pepper</span>", result.getMarkedSourceDTOs().get(0).getText());
        // Even without parameters the page lists the project's locales for the selector, with de
        // first.
        List<?> locales = (List<?>) modelOf(get("/project/searched/version/current/search").session(session))
                .get("localeList");
        assertEquals("de", locales.get(0));
    }

    @Test
    public void breadcrumbsAndTabsOfTheProjectPages() throws Exception {
        // Passing a null response and null model and view must not throw.
        new BreadcrumbInterceptor().postHandle(new MockHttpServletRequest(), null, new Object(), null);
        TabNavigation tabNavigation = new TabNavigation();
        tabNavigation.addTab(new Tab(ProjectController.class, "Project"));
        tabNavigation.addTab(new Tab(ProjectManageController.class, "Manage"));
        // Asking for the tabs with ProjectController marks that tab active, and the other tab's
        // URL is the simple name of its controller class.
        List<Tab> tabs = tabNavigation.getTabs(ProjectController.class);
        assertTrue(tabs.get(0).isActive());
        assertEquals("ProjectManageController", tabs.get(1).getUrl());
    }
}
