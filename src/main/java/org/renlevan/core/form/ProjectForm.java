/*
 * Input for creating a project: a non-empty name, a required locale and the MessageFormat flag,
 * which is false unless it is set.
 */
package org.renlevan.core.form;

import java.util.Locale;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import org.hibernate.validator.constraints.NotEmpty;

public class ProjectForm {

    /**
     * Allows only letters, digits, underscore, dot and hyphen, so "my-app.v2" passes and "my app"
     * does not.
     */
    @NotEmpty
    @Pattern(regexp = "[\\w.-]*")
    private String name;

    @NotNull
    private Locale locale;

    private boolean messageFormat;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        // JSON's "" arrives as Locale.ROOT; it counts as missing, as an empty form field does.
        this.locale = Locale.ROOT.equals(locale) ? null : locale;
    }

    public boolean isMessageFormat() {
        return messageFormat;
    }

    public void setMessageFormat(boolean messageFormat) {
        this.messageFormat = messageFormat;
    }
}
