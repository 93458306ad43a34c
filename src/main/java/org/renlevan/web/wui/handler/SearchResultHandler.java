/*
 * Declares running a search form and returning its results for display.
 */
package org.renlevan.web.wui.handler;

import org.renlevan.core.dto.SearchResultDTO;
import org.renlevan.core.form.SearchForm;

public interface SearchResultHandler {

    SearchResultDTO getSearchResultDTO(SearchForm searchForm);

}
