/*
 * Runs a translation check for a project as post-redirect-get. POST marks all translations as
 * reviewed, validates them, keeps the error count in the session and redirects to GET. GET moves
 * the count into the model once and shows the check page.
 */
package org.renlevan.web.wui.controller.project;

import javax.inject.Inject;
import javax.servlet.http.HttpSession;

import org.renlevan.core.service.CheckTranslationsValidationService;
import org.renlevan.web.wui.handler.DTOHandler;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class CheckTranslationValidationController {

    private static final String PATH = "/project/{projectName}/check";
    
    private static final String ERROR_COUNT_ATTRIBUTE_NAME = "errorCount";

    @Inject
    private CheckTranslationsValidationService checkTranslationsValidationService;
    
    @Inject
    private DTOHandler dtoHandler;

    @RequestMapping(value = PATH, method = RequestMethod.GET)
    public String handleGet(@PathVariable String projectName, ModelMap modelMap, HttpSession session) {
        // The count is removed once read, so a reload or plain visit shows no count until a fresh
        // POST.
        Integer errorCount = (Integer) session.getAttribute(ERROR_COUNT_ATTRIBUTE_NAME);
        if (errorCount != null) {
            modelMap.addAttribute(ERROR_COUNT_ATTRIBUTE_NAME, errorCount);
            session.removeAttribute(ERROR_COUNT_ATTRIBUTE_NAME);
        }
        dtoHandler.addProject(modelMap, projectName);
        return "project/check";
    }

    @RequestMapping(value = PATH, method = RequestMethod.POST)
    public String handlePost(@PathVariable String projectName, ModelMap modelMap, HttpSession session) {
        checkTranslationsValidationService.setAllAsReviewed(projectName);
        int errorCount = checkTranslationsValidationService.validate(projectName);
        // Kept in the session rather than the model because the redirect drops the model.
        session.setAttribute(ERROR_COUNT_ATTRIBUTE_NAME, errorCount);
        return "redirect:/project/" + projectName + "/check";
    }

}
