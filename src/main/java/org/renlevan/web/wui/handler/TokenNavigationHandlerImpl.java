/*
 * Locates a token by id in an ordered list and derives navigation data from its position. The
 * index is found first, and the other values are filled only once it is set, with each helper
 * reading it from the TokenNavigation. For example, ids [7, 9, 12] with 9 selected give index 1,
 * size 3, previous 7, next 12 and the key of token 9.
 */
package org.renlevan.web.wui.handler;

import java.util.List;

import org.renlevan.core.dto.TokenDTO;
import org.springframework.stereotype.Component;

@Component
public class TokenNavigationHandlerImpl implements TokenNavigationHandler {

    @Override
    public TokenNavigation getTokenNavigation(List<TokenDTO> tokenDTOs, Integer selectedTokenId) {
        TokenNavigation tokenNavigation = new TokenNavigation();

        setTokenIndex(tokenNavigation, tokenDTOs, selectedTokenId);

        if (tokenNavigation.getTokenIndex() != null) {
            tokenNavigation.setTokensSize(tokenDTOs.size());
            setPrevTokenId(tokenNavigation, tokenDTOs);
            setNextTokenId(tokenNavigation, tokenDTOs);
            setTokenKey(tokenNavigation, tokenDTOs);
        }

        return tokenNavigation;
    }

    private void setTokenKey(TokenNavigation tokenNavigation, List<TokenDTO> tokenDTOs) {
        if (tokenNavigation.getTokenIndex() == null) {
            return;
        }

        String tokenKey = tokenDTOs.get(tokenNavigation.getTokenIndex()).getKey();
        tokenNavigation.setTokenKey(tokenKey);
    }

    private void setPrevTokenId(TokenNavigation tokenNavigation, List<TokenDTO> tokenDTOs) {
        if (tokenNavigation.getTokenIndex() == null) {
            return;
        }

        // The first token has no previous one, so prevTokenId stays null.
        if (tokenNavigation.getTokenIndex() == 0) {
            return;
        }

        Integer prevTokenId = tokenDTOs.get(tokenNavigation.getTokenIndex() - 1).getId();
        tokenNavigation.setPrevTokenId(prevTokenId);
    }

    private void setNextTokenId(TokenNavigation tokenNavigation, List<TokenDTO> tokenDTOs) {
        if (tokenNavigation.getTokenIndex() == null) {
            return;
        }

        Integer nextTokenIndex = tokenNavigation.getTokenIndex() + 1;

        // At the last index nextTokenId stays null.
        if (nextTokenIndex >= tokenDTOs.size()) {
            return;
        }

        Integer nextTokenId = tokenDTOs.get(nextTokenIndex).getId();
        tokenNavigation.setNextTokenId(nextTokenId);
    }

    private void setTokenIndex(TokenNavigation tokenNavigation, List<TokenDTO> tokenDTOs, Integer tokenId) {

        // A null list, a null id or an unknown id leaves the index null, so an empty
        // TokenNavigation is returned.
        if (tokenDTOs == null || tokenId == null) {
            return;
        }

        for (int index = 0; index < tokenDTOs.size(); index++) {
            TokenDTO tokenDTO = tokenDTOs.get(index);

            // equals compares Integer values rather than identity, and with duplicate ids the
            // first match wins.
            if (tokenId.equals(tokenDTO.getId())) {
                tokenNavigation.setTokenIndex(index);
                return;
            }
        }
    }

}
