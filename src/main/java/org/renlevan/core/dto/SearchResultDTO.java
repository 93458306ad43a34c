/*
 * Collects the hits of a search. The lists and the map start empty and are filled through their
 * getters, which return the live collections.
 */
package org.renlevan.core.dto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tokens whose key, sources whose text and translations whose text contain the searched text.
 */
public class SearchResultDTO {
    private List<TokenDTO> markedTokenDTOs = new ArrayList<>();
    private List<SourceDTO> markedSourceDTOs = new ArrayList<>();
    /**
     * Keyed by token id and kept in insertion order, so it holds at most one translation per
     * token.
     */
    private Map<Integer, TranslationDTO> markedTranslationDTOsByTokenId = new LinkedHashMap<>();

    public List<TokenDTO> getMarkedTokenDTOs() {
        return markedTokenDTOs;
    }

    public List<SourceDTO> getMarkedSourceDTOs() {
        return markedSourceDTOs;
    }

    public Map<Integer, TranslationDTO> getMarkedTranslationDTOsByTokenId() {
        return markedTranslationDTOsByTokenId;
    }
}
