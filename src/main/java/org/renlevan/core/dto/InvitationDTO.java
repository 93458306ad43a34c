/*
 * Describes one invitation to a project: its id, the project name, the address of the user who
 * invited, the invited address and the acceptance code.
 */
package org.renlevan.core.dto;

import java.util.List;

public class InvitationDTO {
    private Integer id;
    private String projectName;
    private String invitingEmailAddress;
    private String emailAddress;
    private String code;
    /**
     * The constructor does not set this, so it stays null until setLocalizations runs.
     * InvitationServiceImpl fills it with a second query after building each invitation from its
     * row.
     */
    private List<LocalizationDTO> localizations;

    public InvitationDTO(Integer id, String projectName, String invitingEmailAddress, String emailAddress, String code) {
        this.id = id;
        this.projectName = projectName;
        this.invitingEmailAddress = invitingEmailAddress;
        this.emailAddress = emailAddress;
        this.code = code;
    }

    public Integer getId() {
        return id;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getInvitingEmailAddress() {
        return invitingEmailAddress;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getCode() {
        return code;
    }

    public List<LocalizationDTO> getLocalizations() {
        return localizations;
    }

    public void setLocalizations(List<LocalizationDTO> localizations) {
        this.localizations = localizations;
    }
}
