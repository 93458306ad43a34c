/*
 * Confirms and performs acceptance of a project invitation identified by the id in the URL, using
 * the dtoHandler, menuNavigationHandler and invitationService inherited from
 * AbstractInvitationController. GET shows a confirmation page with the invitation and dashboard
 * navigation. POST accepts the invitation, sets an invitationAccepted flag in the session and
 * redirects to that project's current version.
 */
package org.renlevan.web.wui.controller.user;

import javax.servlet.http.HttpSession;

import org.renlevan.core.dto.InvitationDTO;
import org.renlevan.web.wui.controller.project.AbstractInvitationController;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class InvitationAcceptController extends AbstractInvitationController {

    private static final String VIEW = "/user/invitationaccept";

    @RequestMapping(value = "/user/invitation/{invitationId}/accept", method = RequestMethod.GET)
    public String get(@PathVariable Integer invitationId, ModelMap modelMap) {
        dtoHandler.addInvitation(modelMap, invitationId);
        menuNavigationHandler.addNavigationToDashboard(modelMap);
        return VIEW;
    }

    @RequestMapping(value = "/user/invitation/{invitationId}/accept", method = RequestMethod.POST)
    public String post(@PathVariable Integer invitationId, ModelMap modelMap, HttpSession session) {
        InvitationDTO invitationDTO = invitationService.acceptInvitation(invitationId);
        session.setAttribute("invitationAccepted", true);
        // For a project named alpha, this gives redirect:/project/alpha/version/current.
        return "redirect:/project/" + invitationDTO.getProjectName() + "/version/current";
    }
}
