/*
 * Turns on Spring MVC with @EnableWebMvc and adjusts it in two ways: validation message codes come
 * from an injected MessageCodesResolver bean, and suffix pattern matching is switched off.
 */
package org.renlevan.web.api.config;

import javax.inject.Inject;

import org.springframework.context.annotation.Configuration;
import org.springframework.validation.MessageCodesResolver;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.PathMatchConfigurer;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@Configuration
@EnableWebMvc
public class ValidatorConfig extends WebMvcConfigurerAdapter {

    @Inject
    private MessageCodesResolver messageCodesResolver;

    /**
     * Returning the injected resolver makes MVC data binding build the message codes for
     * validation errors with it instead of its default resolver.
     */
    @Override
    public MessageCodesResolver getMessageCodesResolver() {
        return messageCodesResolver;
    }

    /**
     * The handler mapping of @EnableWebMvc reads this, so a name like "my.app" stays whole.
     */
    @Override
    public void configurePathMatch(PathMatchConfigurer configurer) {
        configurer.setUseSuffixPatternMatch(false);
    }

}
