/*
 * Names a resource by id and name. Equality and the hash code use only the id, so two objects for
 * the same resource collapse into one in sets and maps.
 */
package org.renlevan.core.dto;

public class ResourceDTO {
    private Integer id;
    private String name;

    public ResourceDTO(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ResourceDTO && id.equals(((ResourceDTO) obj).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
