/*
 * Holds a source text and its id. setText lets a caller replace the text in place, for example
 * after decoding it.
 */
package org.renlevan.core.dto;

public class SourceDTO {
    private Integer id;
    private String text;

    public SourceDTO(Integer id, String text) {
        this.id = id;
        this.text = text;
    }

    public Integer getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
