/*
 * Input for inviting someone. The invited address and the localizations to grant are validated;
 * projectName and userId carry no constraints here.
 */
package org.renlevan.core.form;

import java.util.List;

import org.hibernate.validator.constraints.Email;
import org.hibernate.validator.constraints.NotEmpty;

public class InvitationForm {

    private String projectName;

    /**
     * Stored as the inviting user's id in the invitation row.
     */
    private Integer userId;

    @NotEmpty
    @Email
    private String emailAddress;

    /**
     * At least one id is required, and addInvitation inserts one invitation_localization row for
     * each.
     */
    @NotEmpty
    private List<Integer> localizationIds;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public List<Integer> getLocalizationIds() {
        return localizationIds;
    }

    public void setLocalizationIds(List<Integer> localizationIds) {
        this.localizationIds = localizationIds;
    }
}
