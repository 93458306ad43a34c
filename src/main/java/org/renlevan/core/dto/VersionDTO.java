/*
 * Names a version by id and name, both fixed at construction.
 */
package org.renlevan.core.dto;

public class VersionDTO {
    private Integer id;
    private String name;

    public VersionDTO(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
