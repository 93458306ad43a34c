/*
 * Pairs a translating ratio with a reviewing ratio, both fixed at construction; each Ratio
 * computes its own percentage.
 */
package org.renlevan.core.dto;

public class RatioCollection {
    private Ratio translateRatio;
    private Ratio reviewRatio;

    public RatioCollection(Ratio translateRatio, Ratio reviewRatio) {
        this.translateRatio = translateRatio;
        this.reviewRatio = reviewRatio;
    }

    public Ratio getTranslateRatio() {
        return translateRatio;
    }

    public Ratio getReviewRatio() {
        return reviewRatio;
    }
}
