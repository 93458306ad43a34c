/*
 * Answers each GET with a JSON true and writes a warn-level log line. The HttpSession argument
 * makes Spring obtain the session, creating one if needed, so each call keeps a session in use.
 */
package org.renlevan.web.wui.controller.info;

import java.util.Date;

import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/info/sessionrefresh", produces = "application/json")
public class SessionRefreshController {

    private final Logger logger = LoggerFactory.getLogger(SessionRefreshController.class);

    @ResponseBody
    @RequestMapping(method = RequestMethod.GET)
    public Boolean get(HttpSession session) {
        logger.warn(new Date() + " SessionRefresh");
        return true;
    }

}
