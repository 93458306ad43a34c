/*
 * Input for changing the e-mail address. Validation requires a non-empty value in e-mail format.
 */
package org.renlevan.core.form;

import org.hibernate.validator.constraints.Email;
import org.hibernate.validator.constraints.NotEmpty;

public class EditEmailForm {

    @NotEmpty
    @Email
    private String emailAddress;

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}
