/*
 * Drives the API servlet through MockMvc and the security filter chain, checking status codes and
 * JSON fragments. Every request goes through api() or api(address), which map the path onto the
 * /api servlet and add Basic credentials; the inherited login is called for an address before its
 * credentials are used. has matches a substring of the body, so checks do not depend on field
 * order, while json, file and data build bodies and multipart parts.
 */
package org.renlevan.web.api;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.zip.ZipInputStream;

import javax.inject.Inject;

import org.junit.Test;
import org.renlevan.core.service.CheckTranslationsValidationService;
import org.renlevan.web.ApiTestSupport;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.ResultMatcher;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.icegreen.greenmail.util.GreenMailUtil;

public class ApiTest extends ApiTestSupport {

    @Inject
    private CheckTranslationsValidationService checkTranslationsValidationService;

    @Inject
    private JdbcTemplate jdbcTemplate;

    /**
     * A substring match, so one field and value passes whatever else the body holds.
     */
    private static ResultMatcher has(String json) {
        return content().string(containsString(json));
    }

    private static MockHttpServletRequestBuilder json(MockHttpServletRequestBuilder request, String body) {
        return request.contentType(MediaType.APPLICATION_JSON).content(body);
    }

    /**
     * A part named file with the given name; the extension decides whether a push is accepted, as
     * the .txt upload shows.
     */
    private static MockMultipartFile file(String name, String content) {
        return new MockMultipartFile("file", name, "text/plain", content.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The JSON part named data, always for version current; the project name is spliced in
     * unescaped, so it must not contain quotes.
     */
    private static MockMultipartFile data(String projectName) {
        return new MockMultipartFile("data", "", "application/json",
                ("{\"projectName\":\"" + projectName + "\",\"versionName\":\"current\"}").getBytes());
    }

    @Test
    public void registerOrTheFieldErrors() throws Exception {
        // A valid registration answers with the body true; an address that is not valid gets 400
        // and a map from field name to messages.
        mvc.perform(json(post("/api/register"), "{\"emailAddress\":\"api@example.org\",\"password\":\"secret\"}")
                .with(api())).andExpect(content().string("true"));
        mvc.perform(json(post("/api/register"), "{\"emailAddress\":\"nope\",\"password\":\"secret\"}").with(api()))
                .andExpect(status().isBadRequest())
                .andExpect(has("\"emailAddress\":[\"is not a valid e-mail address\"]"));
    }

    @Test
    public void withoutLoginAccessIsDenied() throws Exception {
        // Without credentials the request is forwarded to /api/accessdenied, which itself answers
        // 403 with the status in the body.
        mvc.perform(get("/api/projects").with(api())).andExpect(forwardedUrl("/api/accessdenied"));
        mvc.perform(get("/api/accessdenied").with(api())).andExpect(status().isForbidden())
                .andExpect(has("\"statusCode\":403"));
        login("lost@example.org");
        // With valid credentials an unknown path gives 404 and a message naming the path.
        mvc.perform(get("/api/nothing/here").with(api("lost@example.org"))).andExpect(status().isNotFound())
                .andExpect(has("\"message\":\"The resource /api/nothing/here does not exist.\""));
    }

    @Test
    public void projectsAndLocalizations() throws Exception {
        login("projects@example.org");
        mvc.perform(json(post("/api/projects"), "{\"name\":\"api.one\",\"locale\":\"en\"}").with(api("projects@example.org")))
                .andExpect(has("\"name\":\"api.one\""));
        // The dotted name api.one works as a path segment in this and the following requests.
        mvc.perform(json(post("/api/projects/api.one/localizations"), "{\"projectName\":\"api.one\",\"locale\":\"de_CH\"}")
                .with(api("projects@example.org"))).andExpect(has("\"locale\":\"de_CH\""));
        // An empty locale is rejected with a field error both for a new localization and for a new
        // project.
        mvc.perform(json(post("/api/projects/api.one/localizations"), "{\"projectName\":\"api.one\",\"locale\":\"\"}")
                .with(api("projects@example.org"))).andExpect(status().isBadRequest())
                .andExpect(has("\"locale\":[\"may not be empty\"]"));
        mvc.perform(json(post("/api/projects"), "{\"name\":\"api-two\",\"locale\":\"\"}").with(api("projects@example.org")))
                .andExpect(status().isBadRequest()).andExpect(has("\"locale\":[\"may not be empty\"]"));
        mvc.perform(get("/api/projects/api.one/localizations").with(api("projects@example.org")))
                .andExpect(has("[{\"id\":")).andExpect(has("\"locale\":\"de_CH\""));
        mvc.perform(get("/api/projects").with(api("projects@example.org"))).andExpect(has("[{\"id\":")).andExpect(has("\"name\":\"api.one\""));
        mvc.perform(get("/api/projects/api.one").with(api("projects@example.org"))).andExpect(has("\"locale\":\"en\""));
        // Deleting answers true; fetching the deleted project then gives 500, not 404, with a
        // message naming it.
        mvc.perform(delete("/api/projects/api.one").with(api("projects@example.org"))).andExpect(content().string("true"));
        mvc.perform(get("/api/projects/api.one").with(api("projects@example.org")))
                .andExpect(status().isInternalServerError()).andExpect(has("\"message\":\"The project api.one does not exist.\""));
    }

    @Test
    public void pushNotifiesTheTranslatorsOfALocaleThatWasDone() throws Exception {
        Integer translator = login("translator@example.org");
        login("pusher@example.org");
        project("api-push", "fr");
        // Grants the translator the fr localization directly in the table, so there is someone to
        // notify.
        jdbcTemplate.update("INSERT INTO localization_permission (user_id, localization_id) VALUES (?, ?)", translator,
                localizationService.getLocalization("api-push", Locale.FRENCH).getId());
        push("api-push", "1.0", "ui.properties", "ok=OK");
        push("api-push", "1.0", "ui_fr.properties", "ok=D'accord");
        // With the French text pushed and all marked reviewed, fr counts as done before the
        // uploads.
        checkTranslationsValidationService.setAllAsReviewed("api-push");
        // A .txt upload is refused with 400.
        mvc.perform(fileUpload("/api/projects/api-push/versions/current/push").file(file("ui.txt", "ok=OK"))
                .file(data("api-push")).with(api("pusher@example.org"))).andExpect(status().isBadRequest());
        // Adding the key new reports one added for the source resource, with no locale; the
        // translator's first mail must link to the fr page of version current.
        mvc.perform(fileUpload("/api/projects/api-push/versions/current/push").file(file("ui.properties", "ok=OK\nnew=New"))
                .file(data("api-push")).with(api("pusher@example.org")))
                .andExpect(has("[{\"resource\":\"ui\",\"locale\":null,\"added\":1,"));
        assertTrue(GreenMailUtil.getBody(GREEN_MAIL.getReceivedMessagesForDomain("translator@example.org")[0])
                .contains("/project/api-push/version/current/language/fr"));
    }

    @Test
    public void pullAndMultipartPull() throws Exception {
        login("puller@example.org");
        project("api-pull");
        push("api-pull", "1.0", "texts.properties", "a=A");
        // The JSON pull answers with zip bytes whose first entry is the pushed file.
        byte[] zip = mvc.perform(json(post("/api/projects/api-pull/versions/current/pull"),
                "{\"projectName\":\"api-pull\",\"versionName\":\"current\"}").with(api("puller@example.org")))
                .andReturn().getResponse().getContentAsByteArray();
        assertEquals("texts.properties", new ZipInputStream(new ByteArrayInputStream(zip)).getNextEntry().getName());
        // The multipart pull takes form parameters and answers with a part named pullForm and a
        // file part named file2.txt.
        String multipart = mvc.perform(post("/api/projects/api-pull/multipartpull").param("projectName", "api-pull")
                .param("versionName", "current").with(api("puller@example.org"))).andReturn().getResponse()
                .getContentAsString();
        assertTrue(multipart.contains("name=\"pullForm\"") && multipart.contains("filename=\"file2.txt\""));
    }
}
