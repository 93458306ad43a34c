package org.renlevan.web.wui.handler;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.renlevan.core.dto.SearchResultDTO;
import org.renlevan.core.dto.SourceDTO;
import org.renlevan.core.dto.TokenDTO;
import org.renlevan.core.dto.TranslationDTO;
import org.renlevan.core.form.SearchForm;
import org.renlevan.core.service.api.SearchService;
import org.springframework.stereotype.Component;

/**
 * Runs the search and then rewrites matched text with HTML markers.
 */
@Component
public class SearchResultHandlerImpl implements SearchResultHandler {

    @Inject
    private SearchService searchService;
    @Inject
    private TextMarkerHtml textMarkerHtml;

    @Override
    public SearchResultDTO getSearchResultDTO(SearchForm searchForm) {
	// The returned DTOs are changed in place below, so they carry the markup, not the raw stored
	// values.
	SearchResultDTO searchResultDTO = searchService.search(searchForm);
	// mark containing text in results
	markContainingText(searchResultDTO, searchForm.getText());
	return searchResultDTO;
    }

    /**
     * Token keys, source texts and translation texts are each marked with the same search text.
     */
    private void markContainingText(SearchResultDTO searchResultDTO, String containigText) {
	//in token-key
	markTokenDTOs(searchResultDTO.getMarkedTokenDTOs(), containigText);
	//in source-text
	markSourceDTOs(searchResultDTO.getMarkedSourceDTOs(), containigText);
	//in translation-text
	markTranslationDTOs(searchResultDTO.getMarkedTranslationDTOsByTokenId(), containigText);
    }

    private void markTokenDTOs(List<TokenDTO> tokenDTOs, String containigText) {
	for (TokenDTO tokenDTO : tokenDTOs) {
	    // The marked key replaces the original key on the DTO.
	    String markedTokenKey = textMarkerHtml.markContainigText(tokenDTO.getKey(), containigText);
	    tokenDTO.setKey(markedTokenKey);
	}
    }

    private void markSourceDTOs(List<SourceDTO> sourceDTOs, String containigText) {
	for (SourceDTO sourceDTO : sourceDTOs) {
	    String markedText = textMarkerHtml.markContainigText(sourceDTO.getText(), containigText);
	    sourceDTO.setText(markedText);
	}
    }

    private void markTranslationDTOs(Map<Integer, TranslationDTO> translationDTOsByTokenId, String containigText) {
	// Only the values are rewritten; the token id keys stay unchanged.
	for (Integer tokenId : translationDTOsByTokenId.keySet()) {
	    TranslationDTO translationDTO = translationDTOsByTokenId.get(tokenId);
	    String markedText = textMarkerHtml.markContainigText(translationDTO.getText(), containigText);
	    translationDTO.setText(markedText);
	}
    }
}
