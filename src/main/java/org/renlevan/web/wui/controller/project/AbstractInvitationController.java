/*
 * Base for invitation controllers, adding an injected InvitationService to the project team base
 * class.
 */
package org.renlevan.web.wui.controller.project;

import javax.inject.Inject;

import org.renlevan.core.service.api.InvitationService;

public abstract class AbstractInvitationController extends
        AbstractProjectteamController {

    @Inject
    protected InvitationService invitationService;
}
