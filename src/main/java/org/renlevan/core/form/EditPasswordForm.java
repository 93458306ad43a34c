/*
 * Input for a new password, which must be 3 to 15 characters long when it is given.
 */
package org.renlevan.core.form;

import javax.validation.constraints.Size;

public class EditPasswordForm {

    @Size(min = 3, max = 15)
    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
