/*
 * Mutable holder for a selected token's zero-based index, the list size, the ids of its neighbours
 * and its key, filled by TokenNavigationHandlerImpl. Every field is a boxed value left null when
 * unknown, for example prevTokenId for the first token, or all fields when the token was not
 * found.
 */
package org.renlevan.web.wui.handler;

public class TokenNavigation {
    private Integer tokensSize;
    private Integer tokenIndex;
    private Integer prevTokenId;
    private Integer nextTokenId;
    private String tokenKey;

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public void setPrevTokenId(Integer prevTokenId) {
        this.prevTokenId = prevTokenId;
    }

    public Integer getPrevTokenId() {
        return prevTokenId;
    }

    public void setNextTokenId(Integer nextTokenId) {
        this.nextTokenId = nextTokenId;
    }

    public Integer getNextTokenId() {
        return nextTokenId;
    }

    public void setTokensSize(Integer tokensSize) {
        this.tokensSize = tokensSize;
    }

    public Integer getTokensSize() {
        return tokensSize;
    }

    public void setTokenIndex(Integer tokenIndex) {
        this.tokenIndex = tokenIndex;
    }

    public Integer getTokenIndex() {
        return tokenIndex;
    }
}
