/*
 * Redirects the root to /info/home and renders other /info paths through a view named from the
 * URL.
 */
package org.renlevan.web.wui.controller.info;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class StaticController {

    @RequestMapping("/")
    public String startseite() {
        return "redirect:/info/home";
    }

    @RequestMapping("/info/**")
    public void staticPages() {

    }
}
