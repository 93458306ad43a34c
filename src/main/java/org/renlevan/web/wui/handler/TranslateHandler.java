/*
 * Declares two steps that fill a Spring ModelMap for translation work: a translation form for the
 * source behind a token, and the source, fuzzy match and navigation data.
 */
package org.renlevan.web.wui.handler;

import java.util.List;
import java.util.Locale;

import org.renlevan.core.dto.TokenDTO;
import org.renlevan.core.form.TranslationForm;
import org.springframework.ui.ModelMap;

/**
 * TranslateHandler
 * + add tokens data
 * + add translation form
 * + add token navigation
 *
 */
public interface TranslateHandler {

    TranslationForm addTranslationForm(ModelMap modelMap, Locale locale, Integer tokenId, String versionName);

    void addTokensData(ModelMap modelMap, List<TokenDTO> tokens, Integer selectedTokenId, Locale locale, Integer sourceId);

}
