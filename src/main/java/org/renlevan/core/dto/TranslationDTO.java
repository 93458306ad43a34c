/*
 * Holds a translation's id, text and reviewed flag. Only the text can change after construction,
 * which is why FuzzyMatchServiceImpl hands out copies rather than its cached objects.
 */
package org.renlevan.core.dto;

public class TranslationDTO {
    private Integer id;
    private String text;
    private boolean reviewed;

    public TranslationDTO(Integer id, String text, boolean reviewed) {
        this.id = id;
        this.text = text;
        this.reviewed = reviewed;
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

    public boolean isReviewed() {
        return reviewed;
    }
}
