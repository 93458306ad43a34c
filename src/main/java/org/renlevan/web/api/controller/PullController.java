/*
 * Answers a POST to /projects/{projectName}/versions/{versionName}/pull by asking PullService for
 * the file for that project and version and sending it back as the response body.
 */
package org.renlevan.web.api.controller;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.renlevan.core.form.PullForm;
import org.renlevan.core.service.api.PullService;
import org.springframework.core.io.FileSystemResource;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class PullController {

    @Inject
    private PullService pullService;

    @ResponseBody
    @RequestMapping(value = "/projects/{projectName}/versions/{versionName}/pull", method = RequestMethod.POST)
    public FileSystemResource pull(@PathVariable String projectName, @PathVariable String versionName, @Valid @RequestBody PullForm pullForm, HttpServletRequest request) throws IOException {
        File file = pullService.pull(projectName, versionName);
        // Wrapping the File in a FileSystemResource lets Spring's resource converter stream the
        // file's bytes as the body rather than serialize the object.
        return new FileSystemResource(file);
    }

}
