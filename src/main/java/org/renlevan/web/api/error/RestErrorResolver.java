package org.renlevan.web.api.error;

import org.renlevan.api.RestError;
import org.springframework.web.context.request.ServletWebRequest;

/**
 * 
 * This interface provides a convenient API for converting an occurred error or
 * exception into a generic {@link RestError}.
 */
public interface RestErrorResolver {

	/**
	 * The handler may be null when the exception was raised before a handler was picked.
	 */
	RestError resolveError(ServletWebRequest request, Object handler, Exception ex);

}
