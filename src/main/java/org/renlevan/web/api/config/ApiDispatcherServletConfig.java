/*
 * Sets up Spring MVC for the API dispatcher and its two-step exception handling. The
 * annotated-method resolver runs first, at order 1, and reuses the MVC content negotiation and
 * message converters so @ExceptionHandler results are written like normal responses. Exceptions it
 * leaves unhandled go to the RestExceptionHandler at order 2, which asks a
 * DefaultRestErrorResolver to build the error response. That resolver reads the request locale
 * through the injected LocaleResolver and maps exception names to status codes.
 */
package org.renlevan.web.api.config;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.renlevan.web.api.error.DefaultRestErrorResolver;
import org.renlevan.web.api.error.RestErrorResolver;
import org.renlevan.web.api.error.RestExceptionHandler;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.LocaleResolver;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurationSupport;
import org.springframework.web.servlet.mvc.method.annotation.ExceptionHandlerExceptionResolver;

@Configuration
@ComponentScan(basePackages = "org.renlevan.web.api")
public class ApiDispatcherServletConfig extends WebMvcConfigurationSupport {

    /**
     * Filled from the LocaleResolver bean, such as the Accept-Language one in I18nConfig, and
     * handed on to the error resolver.
     */
    @Inject
    private LocaleResolver localeResolver;

    @Bean
    public HandlerExceptionResolver handlerExceptionResolver() {
        ExceptionHandlerExceptionResolver exceptionHandlerExceptionResolver = new ExceptionHandlerExceptionResolver();
        exceptionHandlerExceptionResolver.setContentNegotiationManager(mvcContentNegotiationManager());
        exceptionHandlerExceptionResolver.setMessageConverters(getMessageConverters());
        exceptionHandlerExceptionResolver.setOrder(1);
        return exceptionHandlerExceptionResolver;
    }

    @Bean
    public RestExceptionHandler restExceptionHandler() {
        RestExceptionHandler restExceptionHandler = new RestExceptionHandler();
        // Inside a @Configuration class, calling the @Bean method returns the container's single
        // resolver instance rather than a new one.
        restExceptionHandler.setErrorResolver(restErrorResolver());
        restExceptionHandler.setOrder(2);
        return restExceptionHandler;
    }

    @Bean
    public RestErrorResolver restErrorResolver() {
        DefaultRestErrorResolver defaultRestErrorResolver = new DefaultRestErrorResolver();
        defaultRestErrorResolver.setLocaleResolver(localeResolver);
        defaultRestErrorResolver.setDefaultMoreInfoUrl("mailto:service@host.example");
        Map<String, String> map = new HashMap<>();
        // Keys name exception classes, and each value starts with the HTTP status before the
        // comma; the Throwable key maps to 500.
        map.put("UnknownResourceException", "404, _exmsg");
        map.put("AccessDeniedException", "403, _exmsg");
        map.put("Throwable", "500, _exmsg");
        defaultRestErrorResolver.setExceptionMappingDefinitions(map);
        return defaultRestErrorResolver;
    }

}
