/*
 * Reports a fuzzy match: how similar another source is, as a whole percentage, together with that
 * source and its translation in the requested locale. All three are fixed at construction.
 */
package org.renlevan.core.dto;

public class FuzzyMatchDTO {
    private int percentage;
    private SourceDTO sourceDTO;
    private TranslationDTO translationDTO;

    public FuzzyMatchDTO(int percentage, SourceDTO sourceDTO, TranslationDTO translationDTO) {
        this.percentage = percentage;
        this.sourceDTO = sourceDTO;
        this.translationDTO = translationDTO;
    }

    public int getPercentage() {
        return percentage;
    }

    public SourceDTO getSourceDTO() {
        return sourceDTO;
    }

    public TranslationDTO getTranslationDTO() {
        return translationDTO;
    }
}
