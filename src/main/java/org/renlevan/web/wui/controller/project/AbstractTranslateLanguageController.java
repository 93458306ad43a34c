/*
 * Specializes the translate flow for one language of a version. A subclass supplies the default
 * tokens and a path template. The first GET stores those tokens in the session and shows the first
 * one, and later GETs reuse the stored list for a given token id.
 */
package org.renlevan.web.wui.controller.project;

import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpSession;

import org.renlevan.core.dto.TokenDTO;
import org.springframework.ui.ModelMap;

public abstract class AbstractTranslateLanguageController extends
        AbstractTranslateController {

    protected static final String PATH_LANGUAGE = "/project/{projectName}/version/{versionName}/language/{locale}";

    /**
     * Supplies the token list for the first GET. It is stored in the session, and its order sets
     * the translation sequence.
     */
    protected abstract List<TokenDTO> getDefaultTokens(String projectName,
            String versionName, Locale locale);

    protected abstract String getPath();

    /**
     * A Project, a Version and a language are given. The default tokens of
     * this language are stored in the session and the first of them is shown.
     * 
     * @param projectName
     * @param versionName
     * @param locale
     * @param modelMap
     * @param session
     * @throws Throwable
     */
    protected String handleDefaultGet(String projectName, String versionName,
            Locale locale, ModelMap modelMap, HttpSession session)
            throws Throwable {

        List<TokenDTO> tokens = getDefaultTokens(projectName, versionName,
                locale);

        // With no tokens, nothing is stored, so any list already in the session stays, and the
        // view is returned without reference data.
        if (tokens.isEmpty()) {
            return VIEW_PATH;
        }

        setSelectedTokensToSession(session, tokens);

        Integer tokenId = tokens.get(0).getId();
        String path = resolvePath(projectName, versionName, locale);

        return handleGetInternal(projectName, versionName, locale, path,
                tokenId, tokens, modelMap, session);
    }

    protected String handleGetWithSelectedTokens(String projectName,
            String versionName, Locale locale, Integer tokenId,
            ModelMap modelMap, HttpSession session) throws Throwable {

        // Reads the list stored by handleDefaultGet; without it, the user goes back to the version
        // page.
        List<TokenDTO> tokens = getSelectedTokensFromSession(session);

        // no selected tokens in the session
        if (tokens == null) {
            return handleInvalidSession(modelMap, projectName, versionName);
        }

        String path = resolvePath(projectName, versionName, locale);

        return handleGetInternal(projectName, versionName, locale, path,
                tokenId, tokens, modelMap, session);

    }

    /**
     * Fills the template from getPath, e.g.
     * /project/{projectName}/version/{versionName}/language/{locale} with p, 1 and de_DE gives
     * /project/p/version/1/language/de_DE.
     */
    protected String resolvePath(String projectName, String versionName,
            Locale locale) {

        String path = getPath();
        path = path.replace(PATH_VARIABLE_PROJECT_NAME, projectName);
        path = path.replace(PATH_VARIABLE_VERSION_NAME, versionName);
        path = path.replace(PATH_VARIABLE_LOCALE, locale.toString());
        return path;
    }

}
