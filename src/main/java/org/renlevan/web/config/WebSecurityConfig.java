/*
 * Adds Java-defined security beans alongside the imported XML security setup. It provides an entry
 * point that forwards failed authentication to /api/accessdenied under the realm "jlot". It also
 * provides remember-me services that check tokens against users loaded through LoginService.
 */
package org.renlevan.web.config;

import javax.inject.Inject;

import org.renlevan.core.service.api.LoginService;
import org.renlevan.web.api.security.RestAuthenticationEntryPoint;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;
import org.springframework.security.web.AuthenticationEntryPoint;
import org.springframework.security.web.authentication.rememberme.TokenBasedRememberMeServices;

@Configuration
@ImportResource("classpath:/org/renlevan/web/security/web-security.xml")
public class WebSecurityConfig {

	private static final String REMEMBER_ME_KEY = "REMEMBER_ME_KEY_PLACEHOLDER";
	private static final String REMEMBER_ME_COOKIE_NAME = "jlotRememberMe";
	private static final boolean REMEMBER_ME_ALWAYS_REMEMBER = true;
	/**
	 * 365 × 86,400 = 31,536,000 seconds, so a token stays valid for one year.
	 */
	private static final int REMEMBER_ME_TOKEN_VALIDITY_SECONDS = 365 * 24 * 60 * 60;

	@Inject
	private LoginService loginService;

	@Bean
	public AuthenticationEntryPoint basicEntryPoint() {
		return new RestAuthenticationEntryPoint("jlot", "/api/accessdenied");
	}

	@Bean
	public TokenBasedRememberMeServices jlotRememberMeServices() {
		// The key is used when tokens are signed and when they are checked, so changing it makes
		// every token already issued invalid.
		TokenBasedRememberMeServices jlotRememberMeServices = new TokenBasedRememberMeServices(REMEMBER_ME_KEY, loginService);
		jlotRememberMeServices.setCookieName(REMEMBER_ME_COOKIE_NAME);
		jlotRememberMeServices.setTokenValiditySeconds(REMEMBER_ME_TOKEN_VALIDITY_SECONDS);
		// With this set, a cookie is issued on every successful login, even if the request did not
		// ask to be remembered.
		jlotRememberMeServices.setAlwaysRemember(REMEMBER_ME_ALWAYS_REMEMBER);
		return jlotRememberMeServices;
	}
}
