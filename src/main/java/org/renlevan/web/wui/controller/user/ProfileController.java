/*
 * Renders the signed-in user's profile page with profile navigation and the user's data in the
 * model. It is also the redirect target of the email and password edit controllers, which store a
 * successCode in the session before sending the browser here.
 */
package org.renlevan.web.wui.controller.user;

import javax.inject.Inject;
import javax.servlet.http.HttpSession;

import org.renlevan.web.wui.handler.DTOHandler;
import org.renlevan.web.wui.handler.MenuNavigationHandler;
import org.renlevan.web.wui.handler.UserHandler;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class ProfileController {

    private static final String VIEW = "user/profile";

    private static final String PATH = "/user/profile";

    private static final String ATTRIBUTE_SUCCESS_CODE = "successCode";

    @Inject
    private DTOHandler dtoHandler;

    @Inject
    private UserHandler userHandler;

    @Inject
    private MenuNavigationHandler menuNavigationHandler;

    @RequestMapping(value = PATH, method = RequestMethod.GET)
    public String get(ModelMap modelMap, HttpSession session) {
        menuNavigationHandler.addNavigationToProfile(modelMap);
        Integer userId = userHandler.getUserId();
        dtoHandler.addUser(modelMap, userId);
        setSuccessCodes(modelMap, session);
        return VIEW;
    }

    /**
     * Reading and then removing makes the success message appear once; a later reload finds no
     * code and puts null in the model.
     */
    private void setSuccessCodes(ModelMap modelMap, HttpSession session) {
        modelMap.addAttribute(ATTRIBUTE_SUCCESS_CODE, session.getAttribute(ATTRIBUTE_SUCCESS_CODE));
        session.removeAttribute(ATTRIBUTE_SUCCESS_CODE);
    }
}
