/*
 * Describes a project by id, name, locale and whether its texts use MessageFormat. Equality and
 * hashing use only the id.
 */
package org.renlevan.core.dto;

import java.util.Locale;

public class ProjectDTO {
    private Integer id;
    private String name;
    private Locale locale;
    private boolean messageFormat;

    public ProjectDTO(Integer id, String name, Locale locale, boolean messageFormat) {
        this.id = id;
        this.name = name;
        this.locale = locale;
        this.messageFormat = messageFormat;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Locale getLocale() {
        return locale;
    }

    public boolean isMessageFormat() {
        return messageFormat;
    }

    @Override
    public boolean equals(Object obj) {
        // A project with a null id equals no object, itself included. Two projects with the same
        // id are equal even if their names differ.
        return obj instanceof ProjectDTO && id != null && id.equals(((ProjectDTO) obj).id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which agrees with equals because such an object equals nothing.
        return id == null ? 0 : id.hashCode();
    }
}
