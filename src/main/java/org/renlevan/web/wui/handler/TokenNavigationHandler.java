package org.renlevan.web.wui.handler;

import java.util.List;

import org.renlevan.core.dto.TokenDTO;

/**
 * Finds the selected token in the list by id and derives its neighbours from its position.
 */
public interface TokenNavigationHandler {

    /**
     * getTokenNavigation
     * returns the navigation data based on the given token and token position in the token list
     *
     * @param tokenDTOs
     * @param selectedTokenId
     * @return TokenNavigation
     */
    TokenNavigation getTokenNavigation(List<TokenDTO> tokenDTOs, Integer selectedTokenId);
}
