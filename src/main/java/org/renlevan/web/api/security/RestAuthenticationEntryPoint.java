/*
 * Authentication entry point that forwards a request that fails authentication to a configured URL
 * instead of writing the response itself. The realm name is still set on the basic-auth parent.
 */
package org.renlevan.web.api.security;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.www.BasicAuthenticationEntryPoint;

public class RestAuthenticationEntryPoint extends BasicAuthenticationEntryPoint {

	private String accessDeniedUrl;

	public RestAuthenticationEntryPoint(String realmName, String accessDeniedUrl) {
		this.accessDeniedUrl = accessDeniedUrl;
		setRealmName(realmName);
	}

	@Override
	public void commence(HttpServletRequest request, HttpServletResponse response, AuthenticationException authException) throws IOException,
			ServletException {

		// The forward happens on the server and keeps the original request and response, so the
		// handler at accessDeniedUrl produces the reply.
		RequestDispatcher dispatcher = request.getRequestDispatcher(accessDeniedUrl);
		dispatcher.forward(request, response);

	}

}
