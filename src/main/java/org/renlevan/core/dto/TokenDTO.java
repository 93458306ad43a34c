package org.renlevan.core.dto;

import java.io.Serializable;

/**
 * Kept in the session by the translate flow, so it is serializable.
 */
public class TokenDTO implements Serializable {
    /**
     * Changing this makes sessions serialized before the change fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private Integer id;
    private String key;

    public TokenDTO(Integer id, String key) {
        this.id = id;
        this.key = key;
    }

    public Integer getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
