/*
 * Runs a search through SearchService, then uses TextMarkerHtml to rewrite the matched token keys,
 * source texts and translation texts so the searched text is marked. The DTOs inside the result
 * are changed through their setters, so after this call the objects held by the result carry the
 * marked strings.
 */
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

@Component
public class SearchResultHandlerImpl implements SearchResultHandler {

    @Inject
    private SearchService searchService;
    @Inject
    private TextMarkerHtml textMarkerHtml;

    @Override
    public SearchResultDTO getSearchResultDTO(SearchForm searchForm) {
	// The search runs first on the form as given, and marking follows; the form's text drives both
	// steps.
	SearchResultDTO searchResultDTO = searchService.search(searchForm);
	// mark containing text in results
	markContainingText(searchResultDTO, searchForm.getText());
	return searchResultDTO;
    }

    private void markContainingText(SearchResultDTO searchResultDTO, String containingText) {
	//in token-key
	markTokenDTOs(searchResultDTO.getMarkedTokenDTOs(), containingText);
	//in source-text
	markSourceDTOs(searchResultDTO.getMarkedSourceDTOs(), containingText);
	//in translation-text
	markTranslationDTOs(searchResultDTO.getMarkedTranslationDTOsByTokenId(), containingText);
    }

    private void markTokenDTOs(List<TokenDTO> tokenDTOs, String containingText) {
	// Keys are overwritten with their marked form, so a token key read from this result afterwards
	// may hold markup rather than the plain key.
	for (TokenDTO tokenDTO : tokenDTOs) {
	    String markedTokenKey = textMarkerHtml.markContainingText(tokenDTO.getKey(), containingText);
	    tokenDTO.setKey(markedTokenKey);
	}
    }

    private void markSourceDTOs(List<SourceDTO> sourceDTOs, String containingText) {
	for (SourceDTO sourceDTO : sourceDTOs) {
	    String markedText = textMarkerHtml.markContainingText(sourceDTO.getText(), containingText);
	    sourceDTO.setText(markedText);
	}
    }

    private void markTranslationDTOs(Map<Integer, TranslationDTO> translationDTOsByTokenId, String containingText) {
	// Only the translation texts change; the token-id keys of the map stay as they were.
	for (Integer tokenId : translationDTOsByTokenId.keySet()) {
	    TranslationDTO translationDTO = translationDTOsByTokenId.get(tokenId);
	    String markedText = textMarkerHtml.markContainingText(translationDTO.getText(), containingText);
	    translationDTO.setText(markedText);
	}
    }
}
