/*
 * Declares a search over a project version's texts, driven by a SearchForm.
 */
package org.renlevan.core.service.api;

import org.renlevan.core.dto.SearchResultDTO;
import org.renlevan.core.form.SearchForm;

public interface SearchService {

    SearchResultDTO search(SearchForm searchForm);
}
