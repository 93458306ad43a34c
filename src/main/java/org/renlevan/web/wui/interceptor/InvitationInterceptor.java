/*
 * Runs before each handler to complete a pending invitation. When the session holds an invitation
 * code and a user id is known, resolveInvitation accepts the invitation. preHandle turns a
 * non-null result into a session flag, clears the code and redirects to the invited project's
 * current version.
 */
package org.renlevan.web.wui.interceptor;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.renlevan.core.dto.InvitationDTO;
import org.renlevan.core.service.api.InvitationService;
import org.renlevan.web.wui.handler.UserHandler;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.ServletRequestBindingException;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

@Component
public class InvitationInterceptor extends HandlerInterceptorAdapter {
    /**
     * Session attribute name, set to true after an invitation is accepted.
     */
    public static final String INVITATION_ACCEPTED = "invitationAccepted";
    @Inject
    private UserHandler userHandler;
    @Inject
    private InvitationService invitationService;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response,
            Object handler) throws Exception {
        InvitationDTO invitationDTO = resolveInvitation(request);
        // Null covers no code, no user id, or a null accept result; the request proceeds and any
        // code stays in the session for a later request.
        if (invitationDTO == null) {
            return true; // normal execution
        } else {
            setSessionAttribute(request, INVITATION_ACCEPTED, true);
            // Clearing the code keeps the next request from accepting the invitation again.
            request.getSession().removeAttribute("invitation");
            response.sendRedirect("/project/" + invitationDTO.getProjectName() + "/version/current");
            // False stops the handler chain, since the response is already a redirect.
            return false;
        }
    }

    private InvitationDTO resolveInvitation(HttpServletRequest request)
            throws ServletRequestBindingException {
        String invitationCode = getInvitationCodeFromSession(request);
        if (invitationCode == null) {
            return null;
        }
        Integer userId = userHandler.getUserId();
        if (userId == null) {
            return null;
        }

        return invitationService.acceptInvitation(userId, invitationCode);
    }

    private String getInvitationCodeFromSession(HttpServletRequest request) {
        // getSession() creates a session when none exists, so this check can start one.
        HttpSession session = request.getSession();
        return (String) session.getAttribute("invitation");
    }

    private void setSessionAttribute(HttpServletRequest request, String name, Object value) {
        HttpSession session = request.getSession();
        session.setAttribute(name, value);
    }
}
