/*
 * Names the project and version a file is pushed to. Both must be non-empty, and
 * SourceValidationServiceImpl separately checks that the project exists.
 */
package org.renlevan.core.form;

import org.hibernate.validator.constraints.NotEmpty;

public class PushForm {

    @NotEmpty
    private String projectName;

    @NotEmpty
    private String versionName;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
