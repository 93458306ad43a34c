/*
 * Shared flow for translating a project's tokens one at a time. A subclass stores a chosen token
 * list in the session. Each GET builds the translation form and page model for one token. Each
 * POST validates the input, converts it to message format when the project uses that format, saves
 * it and redirects to the next token in the list, or back to the version page after the last one.
 * A missing list in the session also sends the user back to the version page.
 */
package org.renlevan.web.wui.controller.project;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.servlet.http.HttpSession;

import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.dto.TokenDTO;
import org.renlevan.core.form.TranslationForm;
import org.renlevan.core.service.MessageFormatCoding;
import org.renlevan.core.service.api.ProjectService;
import org.renlevan.core.service.api.TokenService;
import org.renlevan.core.service.api.TranslationService;
import org.renlevan.web.wui.handler.DTOHandler;
import org.renlevan.web.wui.handler.MenuNavigationHandler;
import org.renlevan.web.wui.handler.ProjectPermissionHandler;
import org.renlevan.web.wui.handler.SourceWrapHandler;
import org.renlevan.web.wui.handler.TranslateHandler;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.Errors;

@Controller
public abstract class AbstractTranslateController {

    protected static final String VIEW_PATH = "project/translate";

    /**
     * Placeholders that subclasses replace with request values when building the concrete page
     * path.
     */
    protected static final String PATH_VARIABLE_PROJECT_NAME = "{projectName}";

    protected static final String PATH_VARIABLE_VERSION_NAME = "{versionName}";

    protected static final String PATH_VARIABLE_LOCALE = "{locale}";

    protected static final String PATH_VARIABLE_RESOURCE_ID = "{resourceId}";

    public static final String ATTRIBUTE_NAME_PATH = "path";

    /**
     * Session key of the token list shared by the GET that chooses the tokens and every later GET
     * and POST.
     */
    protected static final String SELECTED_TOKENS = "selectedTokens";

    @Inject
    protected TokenService tokenService;

    @Inject
    protected TranslateHandler translateHandler;

    @Inject
    protected DTOHandler dtoHandler;

    @Inject
    protected MenuNavigationHandler menuNavigationHandler;

    @Inject
    protected TranslationService translationService;

    @Inject
    protected ProjectPermissionHandler projectPermissionHandler;

    @Inject
    protected SourceWrapHandler sourceWrapHandler;

    @Inject
    protected MessageFormatCoding messageFormatCoding;
    
    @Inject
    protected ProjectService projectService;

    /**
     * The session check comes first because both the error view and the redirect need the token
     * list.
     */
    protected String handlePostInternal(String projectName,
            String versionName, Locale locale, String path,
            TranslationForm translationForm, Errors errors, ModelMap modelMap,
            HttpSession session) {

        List<TokenDTO> tokens = getSelectedTokensFromSession(session);

        // no selected tokens in the session
        if (tokens == null) {
            return handleInvalidSession(modelMap, projectName, versionName);
        }

        // validation errors: show the current token again
        if (errors.hasErrors()) {
            // The form carries only the source id, so the token id is looked up again to re-render
            // the same token with the bound form and its errors.
            Integer tokenId = resolveTokenId(translationForm.getSourceId());
            referenceData(modelMap, path, projectName, versionName, locale,
                    tokens, tokenId, translationForm.getSourceId());
            return VIEW_PATH;
        }

        return saveTranslationAndRedirectToNextToken(translationForm, tokens,
                projectName, versionName, locale, path);

    }

    /**
     * Conversion happens before saving, so the encoded text is what gets stored. The redirect
     * appends the next id to path, e.g. path /project/p/version/1/language/de and next token 7
     * give redirect:/project/p/version/1/language/de/7.
     */
    protected String saveTranslationAndRedirectToNextToken(
            TranslationForm translationForm,
            List<TokenDTO> tokens,
            String projectName,
            String versionName,
            Locale locale, String path) {

        checkMessageFormat(translationForm, projectName);

        translationService.translate(translationForm);

        TokenDTO nextToken = getNextToken(tokens, translationForm.getSourceId());
        if (nextToken == null) {
            return "redirect:/project/" + projectName + "/version/"
                    + versionName;
        }

        return "redirect:" + path + "/" + nextToken.getId();
    }
    
    private void checkMessageFormat(TranslationForm translationForm, String projectName){
        ProjectDTO projectDTO = projectService.getProject(projectName);
        if(projectDTO.isMessageFormat()){
            translationForm.setTranslation(messageFormatCoding.encodeToMessageFormat(translationForm.getTranslation()));
        }
    }

    /**
     * Returns the entry after the first list entry whose id equals the current token's id. Returns
     * null when that entry is last or no entry matches. E.g. ids [3,5,9] with current 5 give 9,
     * and current 9 gives null.
     */
    private TokenDTO getNextToken(List<TokenDTO> tokens, Integer sourceId) {
        TokenDTO tokenDTO = tokenService.getTokenFromSource(sourceId);
        for (int index = 0; index < tokens.size(); index++) {
            TokenDTO token = tokens.get(index);
            if (token.getId().equals(tokenDTO.getId())) {
                index++;
                if (index < tokens.size()) {
                    return tokens.get(index);
                }
            }
        }
        return null;
    }

    protected Integer resolveTokenId(Integer sourceId) {
        TokenDTO tokenDTO = tokenService.getTokenFromSource(sourceId);
        return tokenDTO.getId();
    }

    /**
     * The form is created first because its source id, resolved by the handler, is needed for the
     * reference data.
     */
    protected String handleGetInternal(String projectName, String versionName,
            Locale locale, String path, Integer tokenId, List<TokenDTO> tokens,
            ModelMap modelMap, HttpSession session) {

        TranslationForm form = translateHandler.addTranslationForm(modelMap,
                locale, tokenId, versionName);

        referenceData(modelMap, path, projectName, versionName, locale, tokens,
                tokenId, form.getSourceId());

        return VIEW_PATH;
    }

    /**
     * Fills the model the translate view reads besides the form: permission, project, version,
     * localization, navigation, the page path and token data. The wrapped source is added last and
     * receives only the model.
     */
    protected void referenceData(ModelMap modelMap, String path,
            String projectName, String versionName, Locale locale,
            List<TokenDTO> tokens, Integer tokenId, Integer sourceId) {
        projectPermissionHandler.addProjectPermission(modelMap, projectName);
        dtoHandler.addProject(modelMap, projectName);
        dtoHandler.addVersion(modelMap, projectName, versionName);
        dtoHandler.addLocalization(modelMap, locale, projectName);
        addMenuNavigation(modelMap, projectName, versionName, locale);
        modelMap.addAttribute(ATTRIBUTE_NAME_PATH, path);
        translateHandler.addTokensData(modelMap, tokens, tokenId, locale,
                sourceId);
        sourceWrapHandler.addWrappedSource(modelMap);
    }

    /**
     * Overridable hook; this default ignores the locale.
     */
    protected void addMenuNavigation(ModelMap modelMap, String projectName,
            String versionName, Locale locale) {
        menuNavigationHandler.addNavigationToProject(projectName, versionName,
                modelMap);
    }

    protected void setSelectedTokensToSession(HttpSession session,
            List<TokenDTO> tokens) {
        session.setAttribute(SELECTED_TOKENS, tokens);
    }

    /**
     * Unchecked cast. Returns null when this session holds no list, e.g. a new session, which
     * callers treat as an invalid session.
     */
    protected List<TokenDTO> getSelectedTokensFromSession(HttpSession session) {
        return (List<TokenDTO>) session.getAttribute(SELECTED_TOKENS);
    }

    /**
     * Redirects to the version page, e.g. project p and version 1 give
     * redirect:/project/p/version/1.
     */
    protected String handleInvalidSession(ModelMap modelMap,
            String projectName, String versionName) {
        modelMap.addAttribute("invalidSession", true);
        return "redirect:/project/" + projectName + "/version/" + versionName;
    }

}
