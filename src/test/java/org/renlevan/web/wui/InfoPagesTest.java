/*
 * Drives the web UI through MockMvc behind the invitation filter and the security chain, checking
 * redirects, view names and models of the public info pages. Mails are read from the support
 * class's GreenMail server, and login is called first for each address whose form login uses the
 * password secret. session builds a session that is already logged in.
 */
package org.renlevan.web.wui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.util.Locale;

import javax.inject.Inject;
import javax.servlet.ServletException;

import org.junit.Test;
import org.renlevan.core.exception.JlotException;
import org.renlevan.web.WuiTestSupport;
import org.springframework.context.MessageSource;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Errors;
import org.springframework.web.util.NestedServletException;

import com.icegreen.greenmail.util.GreenMailUtil;

public class InfoPagesTest extends WuiTestSupport {

    @Inject
    private MessageSource messageSource;

    @Test
    public void homePage() throws Exception {
        // The root path only redirects to the home page.
        mvc.perform(get("/")).andExpect(redirectedUrl("/info/home"));
        mvc.perform(get("/info/home")).andExpect(view().name("info/home"));
    }

    @Test
    public void registerLogsInOrShowsTheErrors() throws Exception {
        // A valid registration logs in and goes to the dashboard; an invalid address and a
        // one-letter password redisplay the form with errors on both fields.
        mvc.perform(post("/info/register").param("emailAddress", "new@example.org").param("password", "secret"))
                .andExpect(redirectedUrl("/user/dashboard"));
        assertTrue(userService.isRegistered("new@example.org"));
        mvc.perform(post("/info/register").param("emailAddress", "no address").param("password", "x"))
                .andExpect(view().name("info/register"))
                .andExpect(model().attributeHasFieldErrors("userRegistrationForm", "emailAddress", "password"));
    }

    @Test
    public void loginFailedLoginAndLogout() throws Exception {
        login("login@example.org");
        mvc.perform(post("/info/login").param("username", "login@example.org").param("password", "secret"))
                .andExpect(redirectedUrl("/user/dashboard"));
        // A wrong password redirects with error=true, and the login page then puts a binding
        // result with a global error into the model, resolved here in English.
        mvc.perform(post("/info/login").param("username", "login@example.org").param("password", "wrong"))
                .andExpect(redirectedUrl("/info/login?error=true"));
        Errors errors = (Errors) modelOf(get("/info/login").param("error", "true"))
                .get(BindingResult.MODEL_KEY_PREFIX + "loginForm");
        assertEquals("Wrong e-mail address or password.",
                messageSource.getMessage(errors.getGlobalError(), Locale.ENGLISH));
        // After logout the dashboard redirects to the absolute login URL.
        mvc.perform(get("/logout")).andExpect(redirectedUrl("/info/home"));
        mvc.perform(get("/user/dashboard")).andExpect(redirectedUrl("http://localhost/info/login"));
    }

    @Test
    public void losePasswordMailsTheLinkToResetIt() throws Exception {
        login("forgetful@example.org");
        // An unregistered address keeps the form view; a registered one gets the success view and
        // a mail.
        mvc.perform(post("/info/losepassword").param("emailAddress", "nobody@example.org"))
                .andExpect(view().name("info/losepassword"));
        mvc.perform(post("/info/losepassword").param("emailAddress", "forgetful@example.org"))
                .andExpect(view().name("info/losepasswordsuccess"));
        String mail = GreenMailUtil.getBody(GREEN_MAIL.getReceivedMessagesForDomain("forgetful@example.org")[0]);
        // The reset path runs from /info/resetpassword/ to the end of the mail body, trimmed of
        // surrounding whitespace.
        String path = mail.substring(mail.indexOf("/info/resetpassword/")).trim();

        mvc.perform(get(path)).andExpect(view().name("info/resetpassword"));
        // An unknown code shows the invalid-code page, a too-short password redisplays the form
        // and a valid one redirects to the profile; the same code is then invalid and the new
        // password logs in.
        mvc.perform(get("/info/resetpassword/wrong")).andExpect(view().name("info/resetpasswordinvalidcode"));
        mvc.perform(post(path).param("resetPassword", "x")).andExpect(view().name("info/resetpassword"));
        mvc.perform(post(path).param("resetPassword", "newsecret")).andExpect(redirectedUrl("/user/profile"));
        mvc.perform(post(path).param("resetPassword", "again")).andExpect(view().name("info/resetpasswordinvalidcode"));
        mvc.perform(post("/info/login").param("username", "forgetful@example.org").param("password", "newsecret"))
                .andExpect(redirectedUrl("/user/dashboard"));
    }

    /**
     * The message code comes from the JlotException two wrappers deep; with only a status code it
     * becomes error. plus that code, here error.404.
     */
    @Test
    public void errorPageShowsTheMessageCode() throws Exception {
        // as the container hands it on: Spring's wrapper wrapped once more
        mvc.perform(get("/info/error").requestAttr("javax.servlet.error.exception", new ServletException(
                new NestedServletException("failed", new JlotException("error.project.notfound", "x")))))
                .andExpect(view().name("info/error"))
                .andExpect(model().attribute("messageCode", "error.project.notfound"));
        mvc.perform(get("/info/error").requestAttr("javax.servlet.error.status_code", 404))
                .andExpect(model().attribute("messageCode", "error.404"));
    }

    @Test
    public void sessionRefresh() throws Exception {
        // A logged-in session makes the refresh endpoint answer true.
        mvc.perform(get("/info/sessionrefresh").session(session("refresh@example.org")))
                .andExpect(content().string("true"));
    }
}
