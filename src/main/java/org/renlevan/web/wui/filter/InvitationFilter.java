/*
 * Servlet filter that copies an "invitation" request parameter into the HTTP session under the
 * same name, then passes the request on. It keeps no state of its own. The session carries the
 * code to later requests.
 */
package org.renlevan.web.wui.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Component;

/**
 * Filters for the invitation code
 */
@Component
public class InvitationFilter
    implements Filter
{

  public static final String INVITATION_ACCEPTED = "invitationAccepted";

  @Override
  public void init(FilterConfig filterConfig)
      throws ServletException
  {
    // do nothing
  }

  @Override
  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
      throws IOException, ServletException
  {
    String invitationCode = request.getParameter("invitation");
    if (invitationCode != null) {
      HttpServletRequest httpRequest = (HttpServletRequest) request;
      // getSession(true) creates a session if none exists, so a first visit still keeps the code;
      // a later parameter overwrites the stored one.
      httpRequest.getSession(true).setAttribute("invitation", invitationCode);
    }
    // Reached with or without a code, so this filter never stops a request.
    chain.doFilter(request, response);
  }

  @Override
  public void destroy()
  {
    // do nothing
  }
}
