/*
 * Serves the translate pages of one language of a project version: a GET without a token starts on
 * the default tokens, a GET with a token id opens that token, and a POST submits a
 * TranslationForm. The flow lives in AbstractTranslateLanguageController, which calls back
 * getDefaultTokens and getPath, and ReviewController reuses all of it with its own tokens and
 * path.
 */
package org.renlevan.web.wui.controller.project;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.servlet.http.HttpSession;
import javax.validation.Valid;

import org.renlevan.core.dto.ResourceDTO;
import org.renlevan.core.dto.TokenDTO;
import org.renlevan.core.form.TranslationForm;
import org.renlevan.web.wui.handler.DefaultResourceHandler;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.Errors;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Steps through the untranslated tokens of the default resource of a language.
 */
@Controller
@RequestMapping(TranslateController.PATH)
public class TranslateController extends AbstractTranslateLanguageController {

    /**
     * The class mapping must supply the projectName, versionName and locale path variables that
     * the handlers read.
     */
    static final String PATH = PATH_LANGUAGE + "/translate";

    /**
     * Protected so that ReviewController can ask it for the resource to review.
     */
    @Inject
    protected DefaultResourceHandler defaultResourceHandler;

    @RequestMapping(method = RequestMethod.GET)
    public String handleGet(@PathVariable String projectName, @PathVariable String versionName,
            @PathVariable Locale locale, ModelMap modelMap, HttpSession session) throws Throwable {
        return handleDefaultGet(projectName, versionName, locale, modelMap, session);
    }

    @RequestMapping(value = "/{tokenId}", method = RequestMethod.GET)
    public String handleGet(@PathVariable String projectName, @PathVariable String versionName,
            @PathVariable Locale locale, @PathVariable Integer tokenId, ModelMap modelMap, HttpSession session)
            throws Throwable {
        return handleGetWithSelectedTokens(projectName, versionName, locale, tokenId, modelMap, session);
    }

    @RequestMapping(method = RequestMethod.POST)
    public String handlePost(@PathVariable String projectName, @PathVariable String versionName,
            @PathVariable Locale locale, @Valid TranslationForm translationForm, Errors errors, ModelMap modelMap,
            HttpSession session) {
        return handlePostInternal(projectName, versionName, locale, resolvePath(projectName, versionName, locale),
                translationForm, errors, modelMap, session);
    }

    @Override
    protected List<TokenDTO> getDefaultTokens(String projectName, String versionName, Locale locale) {
        ResourceDTO resourceDTO = defaultResourceHandler.getForTranslation(projectName, versionName, locale);
        // Takes the resource that the handler picks for translation, then that resource's
        // untranslated tokens in this locale.
        return tokenService.getUntranslatedTokens(resourceDTO.getId(), projectName, versionName, locale);
    }

    @Override
    protected String getPath() {
        // The static PATH is hidden, not overridden, in ReviewController, so the base class needs
        // this method to get the subclass's path.
        return PATH;
    }
}
