package org.renlevan.web.wui.controller.project;

import java.util.List;
import java.util.Locale;

import org.renlevan.core.dto.ResourceDTO;
import org.renlevan.core.dto.TokenDTO;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * Steps through the translated but unreviewed tokens of the default resource of a language, with
 * the handler methods of the translate flow.
 */
@Controller
@RequestMapping(ReviewController.PATH)
public class ReviewController extends TranslateController {

    /**
     * Sits next to the translate path under the same language path. The inherited handler methods
     * serve it.
     */
    static final String PATH = PATH_LANGUAGE + "/review";

    @Override
    protected List<TokenDTO> getDefaultTokens(String projectName, String versionName, Locale locale) {
        // Takes the resource picked for review, and lists the tokens that are translated but not
        // yet reviewed.
        ResourceDTO resourceDTO = defaultResourceHandler.getForReview(projectName, versionName, locale);
        return tokenService.getUnreviewedTokens(resourceDTO.getId(), projectName, versionName, locale);
    }

    @Override
    protected String getPath() {
        return PATH;
    }
}
