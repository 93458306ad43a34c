/*
 * Supplies a MessageCodesResolver bean that puts a fixed prefix on the message keys produced for
 * validation errors.
 */
package org.renlevan.web.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.validation.DefaultMessageCodesResolver;
import org.springframework.validation.MessageCodesResolver;

@Configuration
public class ValidatorConfig {

	/**
	 * Used by RestControllers Errors to setup i18n messages keys.
	 */
	@Bean
	public MessageCodesResolver getMessageCodesResolver() {
		DefaultMessageCodesResolver defaultMessageCodesResolver = new DefaultMessageCodesResolver();
		// For example, a NotNull failure on field "email" of object "user" gets the code
		// "validation.NotNull.user.email" instead of "NotNull.user.email".
		defaultMessageCodesResolver.setPrefix("validation.");
		return defaultMessageCodesResolver;
	}

}
