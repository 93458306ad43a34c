/*
 * Input for searching projects by name; the name must not be empty.
 */
package org.renlevan.core.form;

import org.hibernate.validator.constraints.NotEmpty;

public class ProjectSearchForm {

    @NotEmpty
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
