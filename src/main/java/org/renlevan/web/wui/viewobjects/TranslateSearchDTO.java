/*
 * Plain holder for one translate search answer: a result flag, a token key with its source and
 * translation texts, and Integer values for size, token number and the previous and next token
 * indexes. It has no logic, so callers set every field they need.
 */
package org.renlevan.web.wui.viewobjects;

public class TranslateSearchDTO {
    /**
     * Starts false, so an object whose setResult is never called reports no result.
     */
    private boolean result = false;
    private String tokenKey;
    private String source;
    private String translation;
    /**
     * The Integer fields start null, so unset values reach the view as null, not 0, and unboxing
     * one into an int throws.
     */
    private Integer size;
    private Integer tokenNumber;
    private Integer prevTokenIndex;
    private Integer nextTokenIndex;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public Integer getPrevTokenIndex() {
        return prevTokenIndex;
    }

    public void setPrevTokenIndex(Integer prevTokenIndex) {
        this.prevTokenIndex = prevTokenIndex;
    }

    public Integer getNextTokenIndex() {
        return nextTokenIndex;
    }

    public void setNextTokenIndex(Integer nextTokenIndex) {
        this.nextTokenIndex = nextTokenIndex;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Integer getTokenNumber() {
        return tokenNumber;
    }

    public void setTokenNumber(Integer tokenNumber) {
        this.tokenNumber = tokenNumber;
    }

}
