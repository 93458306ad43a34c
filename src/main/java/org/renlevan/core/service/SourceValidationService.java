/*
 * Checks a push request and its uploaded file and returns the collected errors.
 */
package org.renlevan.core.service;

import org.renlevan.core.form.PushForm;
import org.springframework.validation.Errors;
import org.springframework.web.multipart.MultipartFile;

public interface SourceValidationService {

    Errors validatePushForm(PushForm pushForm, MultipartFile multipartFile);
}
