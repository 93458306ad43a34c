/*
 * Contract to authenticate a user by name and password within a request.
 */
package org.renlevan.web.wui.handler;

import javax.servlet.http.HttpServletRequest;

public interface AuthenticationHandler
{

  void authenticateUser(String username, String password, HttpServletRequest request);
}
