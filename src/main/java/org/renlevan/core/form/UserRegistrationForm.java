/*
 * Registration input: a non-empty address in e-mail format and a password of 3 to 15 characters. A
 * null password passes the size check, because Size ignores null.
 */
package org.renlevan.core.form;

import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.Email;
import org.hibernate.validator.constraints.NotEmpty;

public class UserRegistrationForm {

    @NotEmpty
    @Email
    private String emailAddress;

    @Size(min = 3, max = 15)
    private String password;

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
