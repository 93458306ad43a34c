/*
 * Contract for uploading .properties files, alone or zipped, into a project version, with one
 * result per pushed file.
 */
package org.renlevan.core.service.api;

import java.io.IOException;
import java.util.List;

import org.renlevan.core.dto.PushResultDTO;
import org.renlevan.core.form.PushForm;
import org.springframework.web.multipart.MultipartFile;

public interface PushService {

    List<PushResultDTO> push(PushForm pushForm, MultipartFile multipartFile) throws IOException;
}
