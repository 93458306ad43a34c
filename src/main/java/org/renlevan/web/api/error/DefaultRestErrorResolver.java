/*
 * Turns an exception into a RestError for RestExceptionHandler, using a map of definitions set
 * through the setters; a null result means the exception is not mapped and is left to other
 * resolvers.
 */
package org.renlevan.web.api.error;

import java.util.Map;

import org.renlevan.api.RestError;
import org.renlevan.core.exception.JlotException;
import org.springframework.context.MessageSource;
import org.springframework.context.MessageSourceAware;
import org.springframework.http.HttpStatus;
import org.springframework.web.context.request.ServletWebRequest;
import org.springframework.web.servlet.LocaleResolver;

/**
 * Maps an exception to a RestError through definitions such as "404, _exmsg": the HTTP status,
 * then the message, where "_exmsg" stands for the exception's own message. The definition is found
 * by the exception's class name or that of its nearest superclass. A message that is a message
 * code, such as a JlotException's, is resolved in the request's locale.
 */
public class DefaultRestErrorResolver implements RestErrorResolver, MessageSourceAware {

    private static final String EXCEPTION_MESSAGE = "_exmsg";

    private LocaleResolver localeResolver;
    private MessageSource messageSource;
    private String defaultMoreInfoUrl;
    private Map<String, String> exceptionMappingDefinitions;

    @Override
    public RestError resolveError(ServletWebRequest request, Object handler, Exception ex) {
        // When neither the class nor any superclass has a definition, the result is null, which
        // RestExceptionHandler passes on by returning null.
        String definition = findDefinition(ex.getClass());
        if (definition == null) {
            return null;
        }
        // Splitting at the first comma only keeps commas inside the message: "404, _exmsg" gives
        // status 404 and message "_exmsg", while "500" gives 500 and no message.
        String[] parts = definition.split(",", 2);
        // A status that is not a number, or is no known HTTP status, throws here.
        HttpStatus httpStatus = HttpStatus.valueOf(Integer.parseInt(parts[0].trim()));
        String message = parts.length > 1 ? parts[1].trim() : null;
        if (EXCEPTION_MESSAGE.equals(message)) {
            message = ex.getMessage();
        }
        if (message != null && messageSource != null) {
            Object[] arguments = ex instanceof JlotException ? ((JlotException) ex).getMessageArguments() : null;
            // The message doubles as its own default, so text that is no message code comes back
            // unchanged; a JlotException supplies the arguments for the code's placeholders.
            message = messageSource.getMessage(message, arguments, message,
                    localeResolver.resolveLocale(request.getRequest()));
        }
        RestError restError = new RestError();
        restError.setStatusCode(httpStatus.value());
        restError.setHttpStatus(httpStatus);
        restError.setMessage(message);
        // The developer message is the exception's class name and message, as toString gives them.
        restError.setDeveloperMessage(ex.toString());
        restError.setMoreInfoUrl(defaultMoreInfoUrl);
        return restError;
    }

    private String findDefinition(Class<?> exceptionClass) {
        // Walks from the exception's class up to Object, so the most specific mapped class wins;
        // at each class the fully qualified name is tried before the simple name.
        for (Class<?> type = exceptionClass; type != null; type = type.getSuperclass()) {
            String definition = exceptionMappingDefinitions.get(type.getName());
            if (definition == null) {
                definition = exceptionMappingDefinitions.get(type.getSimpleName());
            }
            if (definition != null) {
                return definition;
            }
        }
        return null;
    }

    public void setLocaleResolver(LocaleResolver localeResolver) {
        this.localeResolver = localeResolver;
    }

    @Override
    public void setMessageSource(MessageSource messageSource) {
        this.messageSource = messageSource;
    }

    public void setDefaultMoreInfoUrl(String defaultMoreInfoUrl) {
        this.defaultMoreInfoUrl = defaultMoreInfoUrl;
    }

    public void setExceptionMappingDefinitions(Map<String, String> exceptionMappingDefinitions) {
        this.exceptionMappingDefinitions = exceptionMappingDefinitions;
    }
}
