/*
 * Base class for integration tests that run the real services in the web application context:
 * subclasses build their state through login, project and push, using the same services the
 * application uses. login must come before project, since a project belongs to the logged-in user,
 * and each test ends logged out.
 */
package org.renlevan;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.runner.RunWith;
import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.dto.PushResultDTO;
import org.renlevan.core.form.LocalizationForm;
import org.renlevan.core.form.ProjectForm;
import org.renlevan.core.form.PushForm;
import org.renlevan.core.form.UserRegistrationForm;
import org.renlevan.core.service.api.LocalizationService;
import org.renlevan.core.service.api.LoginService;
import org.renlevan.core.service.api.ProjectService;
import org.renlevan.core.service.api.PushService;
import org.renlevan.core.service.api.UserService;
import org.renlevan.web.config.JlotWebConfig;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * The root context over H2 in memory, with GreenMail on the SMTP port that the build sets. The
 * database is shared by all tests: each test uses names of its own.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextHierarchy(@ContextConfiguration(classes = JlotWebConfig.class))
public abstract class JlotTestSupport {

    /**
     * As a class rule, the SMTP server starts before a test class and stops after it; it listens
     * on the mail.port system property, the same key CoreConfig reads, so the mail sender reaches
     * it.
     */
    @ClassRule
    public static final GreenMailRule GREEN_MAIL = new GreenMailRule(
            new ServerSetup(Integer.getInteger("mail.port"), null, ServerSetup.PROTOCOL_SMTP));

    @Inject
    protected UserService userService;

    @Inject
    protected LoginService loginService;

    @Inject
    protected ProjectService projectService;

    @Inject
    protected LocalizationService localizationService;

    @Inject
    protected PushService pushService;

    /**
     * Clearing the thread's security context keeps one test's login from carrying into the next
     * test run on the same thread.
     */
    @After
    public void logout() {
        SecurityContextHolder.clearContext();
    }

    /**
     * Registers the address with password "secret" unless it is registered, and logs it in.
     */
    protected Integer login(String emailAddress) {
        // Registering only unknown addresses lets a test log the same address in again without a
        // duplicate registration error.
        if (!userService.isRegistered(emailAddress)) {
            UserRegistrationForm form = new UserRegistrationForm();
            form.setEmailAddress(emailAddress);
            form.setPassword("secret");
            userService.register(form);
        }
        UserDetails user = loginService.loadUserByUsername(emailAddress);
        // The three-argument token is marked authenticated with the user's authorities and no
        // credentials, so the password is never checked.
        SecurityContextHolder.getContext().setAuthentication(
                new UsernamePasswordAuthenticationToken(user, null, user.getAuthorities()));
        // Read after the context is set, so it returns the id of the user just logged in.
        return loginService.getCurrentUserId();
    }

    /**
     * A project of the logged-in user, in English, with the given localizations.
     */
    protected ProjectDTO project(String name, String... locales) {
        ProjectForm projectForm = new ProjectForm();
        projectForm.setName(name);
        projectForm.setLocale(Locale.ENGLISH);
        // Localizations are added after the project and refer to it by name; new Locale("de")
        // equals Locale.GERMAN, so tests can look them up by the constants.
        ProjectDTO projectDTO = projectService.addProject(projectForm);
        for (String locale : locales) {
            LocalizationForm localizationForm = new LocalizationForm();
            localizationForm.setProjectName(name);
            localizationForm.setLocale(new Locale(locale));
            localizationService.addLocalization(localizationForm);
        }
        return projectDTO;
    }

    protected List<PushResultDTO> push(String projectName, String versionName, String fileName, String content)
            throws IOException {
        PushForm pushForm = new PushForm();
        pushForm.setProjectName(projectName);
        pushForm.setVersionName(versionName);
        // The content is sent as the UTF-8 bytes of a multipart file in the field named file, with
        // no content type.
        return pushService.push(pushForm,
                new MockMultipartFile("file", fileName, null, content.getBytes(StandardCharsets.UTF_8)));
    }
}
