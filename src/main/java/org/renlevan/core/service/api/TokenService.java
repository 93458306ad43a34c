package org.renlevan.core.service.api;

import java.util.List;
import java.util.Locale;

import org.renlevan.core.dto.TokenDTO;

public interface TokenService {

    /**
     * Fails with error.token.notfound when no token joins the source.
     */
    TokenDTO getTokenFromSource(Integer sourceId);

    /**
     * Tokens of the resource in the version without a translation in the locale.
     */
    List<TokenDTO> getUntranslatedTokens(Integer resourceId, String projectName, String versionName, Locale locale);

    /**
     * Tokens of the resource in the version with an unreviewed translation in the locale.
     */
    List<TokenDTO> getUnreviewedTokens(Integer resourceId, String projectName, String versionName, Locale locale);
}
