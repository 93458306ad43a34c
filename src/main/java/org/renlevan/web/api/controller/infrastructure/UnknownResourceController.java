package org.renlevan.web.api.controller.infrastructure;

import javax.servlet.http.HttpServletRequest;

import org.renlevan.web.api.exceptions.UnknownResourceException;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * Catch-all for the API. An unmapped path turns into an UnknownResourceException instead of going
 * without a handler.
 */
@Controller
public class UnknownResourceController {

	@RequestMapping(value = "/**")
	public void get(HttpServletRequest request) {
		// The least specific mapping, so it only takes requests that no other controller maps; the
		// REST error resolver turns the exception into a JSON 404.
		throw new UnknownResourceException("The resource " + request.getRequestURI() + " does not exist.");
	}

}
