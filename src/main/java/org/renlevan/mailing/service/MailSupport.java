/*
 * Builds plain text mails and absolute application links from configuration; the mailing services
 * pass it a message name and the placeholder arguments.
 */
package org.renlevan.mailing.service;

import java.util.Locale;

import javax.inject.Inject;

import org.springframework.context.MessageSource;
import org.springframework.core.env.Environment;
import org.springframework.mail.MailSender;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.stereotype.Component;

/**
 * Sends a mail whose subject and text are the messages "mail.&lt;name&gt;.subject" and
 * "mail.&lt;name&gt;.text", formatted with the arguments.
 */
@Component
public class MailSupport {

    @Inject
    private MailSender mailSender;

    @Inject
    private MessageSource messageSource;

    @Inject
    private Environment environment;

    public void send(String to, String name, Object... arguments) {
        SimpleMailMessage message = new SimpleMailMessage();
        // The sender of each mail is the mail.from property.
        message.setFrom(environment.getProperty("mail.from"));
        message.setTo(to);
        // Both lookups use English whatever the recipient, and they throw when the subject or text
        // message does not exist.
        message.setSubject(messageSource.getMessage("mail." + name + ".subject", arguments, Locale.ENGLISH));
        message.setText(messageSource.getMessage("mail." + name + ".text", arguments, Locale.ENGLISH));
        mailSender.send(message);
    }

    /**
     * An absolute link into the application.
     */
    public String link(String path) {
        // The app.url value is prefixed with no separator, so callers pass paths that start with a
        // slash.
        return environment.getProperty("app.url") + path;
    }
}
