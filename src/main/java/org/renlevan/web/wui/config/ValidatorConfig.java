/*
 * Has MVC data binding in this dispatcher use the injected MessageCodesResolver instead of the
 * default one.
 */
package org.renlevan.web.wui.config;

import javax.inject.Inject;

import org.springframework.context.annotation.Configuration;
import org.springframework.validation.MessageCodesResolver;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@Configuration
@EnableWebMvc
public class ValidatorConfig extends WebMvcConfigurerAdapter {

	@Inject
	private MessageCodesResolver messageCodesResolver;

	@Override
	public MessageCodesResolver getMessageCodesResolver() {
		// Whichever MessageCodesResolver bean is visible here is used, such as the one with the
		// "validation." prefix. That makes error codes match the message keys.
		return messageCodesResolver;
	}
}
