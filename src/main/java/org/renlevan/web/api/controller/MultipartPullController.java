/*
 * Answers a POST to /projects/{projectName}/multipartpull with a multipart/form-data response
 * holding two parts: the bound PullForm written as JSON and an in-memory file. It forces the
 * multipart media type on the request, so that Spring's form converter, not a JSON one, writes the
 * returned map.
 */
package org.renlevan.web.api.controller;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.renlevan.core.form.PullForm;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Controller;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.HandlerMapping;

@Controller
@RequestMapping
public class MultipartPullController {

    @ResponseBody
    @RequestMapping(value = "/projects/{projectName}/multipartpull", method = RequestMethod.POST)
    public MultiValueMap<String, Object> pullMultipart(@PathVariable String projectName, @Valid PullForm pullForm,
            HttpServletRequest request) throws IOException {

        Set<MediaType> mediaTypes = new HashSet<MediaType>();
        mediaTypes.add(MediaType.MULTIPART_FORM_DATA);
        // Setting the producible media types attribute limits content negotiation to
        // multipart/form-data, so the MultiValueMap is written part by part instead of being
        // negotiated against every converter.
        request.setAttribute(HandlerMapping.PRODUCIBLE_MEDIA_TYPES_ATTRIBUTE, mediaTypes);

        // LinkedMultiValueMap keeps insertion order, so the parts go out as pullForm first and
        // then file2.
        MultiValueMap<String, Object> parts = new LinkedMultiValueMap<String, Object>();

        // File part
        HttpHeaders fileHeaders = new HttpHeaders();
        fileHeaders.add("Content-type", "application/octet-stream");

        // A plain ByteArrayResource has no filename; overriding getFilename puts one in the part's
        // Content-Disposition header, so the receiver sees the part as a file.
        ByteArrayResource r = new ByteArrayResource("hallo=Welt".getBytes()) {
            @Override
            public String getFilename() throws IllegalStateException {
                return "file2.txt";
            }
        };

        HttpEntity<ByteArrayResource> file = new HttpEntity<ByteArrayResource>(r, fileHeaders);

        // JSON form part
        HttpHeaders jsonHeaders = new HttpHeaders();
        jsonHeaders.add("Content-type", "application/json");
        // Each part carries its own Content-type header, which picks the converter that writes
        // that part's body.
        HttpEntity<PullForm> form = new HttpEntity<PullForm>(pullForm, jsonHeaders);
        parts.add("pullForm", form);

        parts.add("file2", file);
        return parts;
    }

}
