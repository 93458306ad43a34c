/*
 * Builds the API's RestErrorResolver straight from its configuration class, without a Spring
 * context, and checks which status and message each exception resolves to.
 */
package org.renlevan.web.api.error;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.renlevan.api.RestError;
import org.renlevan.web.api.config.ApiDispatcherServletConfig;
import org.renlevan.web.api.exceptions.UnknownResourceException;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.web.context.request.ServletWebRequest;

public class RestErrorMappingTest {

    private final RestErrorResolver resolver = new ApiDispatcherServletConfig().restErrorResolver();

    private RestError resolve(Exception ex) {
        // Only the request and the exception are given; the handler argument is null.
        return resolver.resolveError(new ServletWebRequest(new MockHttpServletRequest()), null, ex);
    }

    @Test
    public void mapsEachConfiguredExceptionByClassOrNearestSuperclass() {
        RestError notFound = resolve(new UnknownResourceException("no such project"));
        assertEquals(404, notFound.getStatusCode());
        assertEquals("no such project", notFound.getMessage());
        // Unknown resources map to 404 and access denial to 403; an IllegalStateException resolves
        // to 500, keeping its own message as the 404 case does.
        assertEquals(403, resolve(new AccessDeniedException("denied")).getStatusCode());
        RestError other = resolve(new IllegalStateException("boom"));
        assertEquals(500, other.getStatusCode());
        assertEquals("boom", other.getMessage());
    }
}
