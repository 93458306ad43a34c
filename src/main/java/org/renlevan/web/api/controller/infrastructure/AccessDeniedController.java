/*
 * Handles /accessdenied only by throwing AccessDeniedException, which hands the denial to the
 * exception handling set up for that type.
 */
package org.renlevan.web.api.controller.infrastructure;

import org.springframework.security.access.AccessDeniedException;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class AccessDeniedController {

	@RequestMapping(value = "/accessdenied")
	public void get() {
		throw new AccessDeniedException("Access was denied. Please authorize.");
	}

}
