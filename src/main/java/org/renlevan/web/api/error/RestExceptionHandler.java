/*
 * Answers exceptions with a JSON body: the configured RestErrorResolver maps the exception, and
 * this resolver writes the result with its status code, or declines when the result is null.
 */
package org.renlevan.web.api.error;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.renlevan.api.RestError;
import org.springframework.http.MediaType;
import org.springframework.web.context.request.ServletWebRequest;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.AbstractHandlerExceptionResolver;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Writes the RestError that the error resolver makes of an exception as JSON, with its status.
 */
public class RestExceptionHandler extends AbstractHandlerExceptionResolver {

    private final ObjectMapper objectMapper = new ObjectMapper();

    private RestErrorResolver errorResolver;

    @Override
    protected ModelAndView doResolveException(HttpServletRequest request, HttpServletResponse response, Object handler,
            Exception ex) {
        RestError restError = errorResolver.resolveError(new ServletWebRequest(request, response), handler, ex);
        if (restError == null) {
            // Returning null lets Spring try the next handler exception resolver.
            return null;
        }
        try {
            // Status and content type are set before the body, since writing the body may commit
            // the response.
            response.setStatus(restError.getStatusCode());
            response.setContentType(MediaType.APPLICATION_JSON_UTF8_VALUE);
            objectMapper.writeValue(response.getOutputStream(), restError);
        } catch (IOException e) {
            logger.warn("Could not write the error response", e);
        }
        // An empty ModelAndView tells Spring the exception is handled and no view is to be
        // rendered, even when writing failed.
        return new ModelAndView();
    }

    public void setErrorResolver(RestErrorResolver errorResolver) {
        this.errorResolver = errorResolver;
    }
}
