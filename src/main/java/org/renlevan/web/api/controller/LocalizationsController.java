/*
 * Exposes a project's localizations as JSON under /projects/{projectName}/localizations and hands
 * each request to LocalizationService. POST validates the body as a LocalizationForm before the
 * service adds it, and GET returns the list for the project named in the path.
 */
package org.renlevan.web.api.controller;

import java.util.List;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.form.LocalizationForm;
import org.renlevan.core.service.api.LocalizationService;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindException;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/projects/{projectName}/localizations", produces = "application/json")
public class LocalizationsController {

    @Inject
    private LocalizationService localizationService;

    @ResponseBody
    @RequestMapping(method = RequestMethod.POST)
    public LocalizationDTO post(@PathVariable String projectName, @Valid @RequestBody LocalizationForm localizationForm,
            HttpServletRequest request) throws BindException {
        // The @Valid body is checked before this runs, so a failing form never reaches the
        // service; the DTO returned is written as JSON.
        return localizationService.addLocalization(localizationForm);
    }

    @ResponseBody
    @RequestMapping(method = RequestMethod.GET)
    public List<LocalizationDTO> list(@PathVariable String projectName) throws BindException {
        // The service's list is written as a JSON array, so an empty list yields [].
        return localizationService.getLocalizations(projectName);
    }

}
