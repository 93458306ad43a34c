package org.renlevan.web.wui.form;

/**
 * Backs the login page; Spring Security reads the posted fields.
 */
public class LoginForm {
    /**
     * The field names match the parameters Spring Security reads, so renaming them breaks the
     * login.
     */
    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
