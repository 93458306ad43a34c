/*
 * Fills a Spring ModelMap for translating one source. addTranslationForm resolves the source of a
 * token in a version and prefills the form with the existing translation for the locale, decoded
 * from message format. addTokensData adds the source through DTOHandler, adds a fuzzy match for
 * that source's id when one exists, and adds navigation for the selected token among the given
 * tokens.
 */
package org.renlevan.web.wui.handler;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.renlevan.core.dto.SourceDTO;
import org.renlevan.core.dto.TokenDTO;
import org.renlevan.core.dto.TranslationDTO;
import org.renlevan.core.form.TranslationForm;
import org.renlevan.core.service.MessageFormatCoding;
import org.renlevan.core.service.api.SourceService;
import org.renlevan.core.service.api.TranslationService;
import org.renlevan.web.wui.viewobjects.FuzzyMatchDiff;
import org.springframework.stereotype.Component;
import org.springframework.ui.ModelMap;

@Component
public class TranslateHandlerImpl implements TranslateHandler {

    public static final String ATTRIBUTE_NAME_MENU_NAVIGATION_LIST = "menuNavigationList";
    public static final String ATTRIBUTE_NAME_PATH = "path";

    @Inject
    private SourceService sourceService;

    @Inject
    private TranslationService translationService;

    @Inject
    private DTOHandler dtoHandler;

    @Inject
    protected FuzzyMatchHandler fuzzyMatchHandler;

    @Inject
    protected TokenNavigationHandler tokenNavigationHandler;

    @Inject
    private MessageFormatCoding messageFormatCoding;

    @Override
    public TranslationForm addTranslationForm(ModelMap modelMap, Locale locale, Integer tokenId, String versionName) {
        TranslationForm translationForm = new TranslationForm();
        translationForm.setLocale(locale);
        Integer sourceId = resolveSourceId(tokenId, versionName);
        translationForm.setSourceId(sourceId);
        translationForm.setTranslation(getTranslationText(sourceId, locale));
        // Spring stores the form under a name derived from its class, "translationForm".
        modelMap.addAttribute(translationForm);
        return translationForm;
    }

    @Override
    public void addTokensData(ModelMap modelMap, List<TokenDTO> tokens, Integer tokenId, Locale locale, Integer sourceId) {

        // Without a selection the first token is used, so tokens must not be empty in that case.
        if (tokenId == null) {
            tokenId = tokens.get(0).getId();
        }

        // sourceId is used as given and is not derived from tokenId.
        SourceDTO sourceDTO = dtoHandler.addSource(modelMap, sourceId);

        addFuzzyMatch(modelMap, sourceDTO, locale);
        addTokenNavigation(modelMap, tokens, tokenId);
    }

    private void addFuzzyMatch(ModelMap modelMap, SourceDTO sourceDTO, Locale locale) {
        FuzzyMatchDiff fuzzyMatchDiff = fuzzyMatchHandler.getFuzzyMatchDiff(sourceDTO.getId(), locale);
        // The fuzzy match is only added when one is found, so the model may lack it.
        if (fuzzyMatchDiff != null) {
            modelMap.addAttribute(fuzzyMatchDiff);
        }
    }

    private void addTokenNavigation(ModelMap modelMap, List<TokenDTO> tokens, Integer tokenId) {
        TokenNavigation tokenNavigation = tokenNavigationHandler.getTokenNavigation(tokens, tokenId);
        // Navigation is added even when the token was not found, in which case all its fields are
        // null.
        modelMap.addAttribute(tokenNavigation);
    }

    private Integer resolveSourceId(Integer tokenId, String versionName) {
        SourceDTO sourceDTO = sourceService.getSourceByTokenId(tokenId, versionName);
        return sourceDTO.getId();
    }

    private String getTranslationText(Integer sourceId, Locale locale) {
        TranslationDTO translationDTO = translationService.getTranslation(sourceId, locale);
        // When no translation is stored, the form is prefilled with an empty string.
        if (translationDTO == null) {
            return "";
        }
        return messageFormatCoding.decodeFromMessageFormat(translationDTO.getText());
    }

}
