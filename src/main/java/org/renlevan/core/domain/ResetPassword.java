/*
 * Holds a reset request: the code that was sent, the user it belongs to, the address it went to
 * and when it was made. The constructor sets all four, and afterwards they are only read.
 */
package org.renlevan.core.domain;

import java.util.Date;

/**
 * A pending password reset: the code mailed to the user's address.
 */
public class ResetPassword {
    private String code;
    private Integer userId;
    private String emailAddress;
    private Date created;

    public ResetPassword(String code, Integer userId, String emailAddress, Date created) {
        this.code = code;
        this.userId = userId;
        this.emailAddress = emailAddress;
        this.created = created;
    }

    public String getCode() {
        return code;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public Date getCreated() {
        return created;
    }
}
