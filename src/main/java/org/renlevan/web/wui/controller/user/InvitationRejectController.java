/*
 * Confirms and performs rejection of a project invitation by id, with the same GET confirmation
 * page as acceptance. POST rejects the invitation through the inherited invitation service and
 * returns the parent's REDIRECT_TO_DASHBOARD value. Unlike acceptance, it sets no session flag.
 */
package org.renlevan.web.wui.controller.user;

import org.renlevan.web.wui.controller.project.AbstractInvitationController;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class InvitationRejectController extends AbstractInvitationController {

    private static final String VIEW = "/user/invitationreject";

    @RequestMapping(value = "/user/invitation/{invitationId}/reject", method = RequestMethod.GET)
    public String get(@PathVariable Integer invitationId, ModelMap modelMap) {
        dtoHandler.addInvitation(modelMap, invitationId);
        menuNavigationHandler.addNavigationToDashboard(modelMap);
        return VIEW;
    }

    @RequestMapping(value = "/user/invitation/{invitationId}/reject", method = RequestMethod.POST)
    public String post(@PathVariable Integer invitationId, ModelMap modelMap) {
        // Nothing is added to the model here, because the request ends in a redirect.
        invitationService.rejectInvitation(invitationId);
        return REDIRECT_TO_DASHBOARD;
    }
}
