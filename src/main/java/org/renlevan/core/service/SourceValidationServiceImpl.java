/*
 * Validates a push: the file must be present, the project must exist and the file name must end in
 * .properties or .zip. Every check runs, so one request can collect several errors.
 */
package org.renlevan.core.service;

import javax.inject.Inject;

import org.renlevan.core.form.PushForm;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.BindException;
import org.springframework.validation.Errors;
import org.springframework.validation.MessageCodesResolver;
import org.springframework.web.multipart.MultipartFile;

@Service
@Transactional(readOnly = true)
public class SourceValidationServiceImpl implements SourceValidationService {

    @Inject
    private JdbcTemplate jdbcTemplate;

    @Inject
    private MessageCodesResolver messageCodesResolver;

    /**
     * Returns a BindException on "pushForm" whose codes carry the "validation." prefix.
     */
    @Override
    public Errors validatePushForm(PushForm pushForm, MultipartFile multipartFile) {
        BeanPropertyBindingResult result = new BeanPropertyBindingResult(pushForm, "pushForm");
        result.setMessageCodesResolver(messageCodesResolver);
        BindException errors = new BindException(result);
        if (multipartFile == null || multipartFile.isEmpty()) {
            errors.reject("file.empty");
        }
        Integer projects = jdbcTemplate.queryForObject("SELECT COUNT(*) FROM project WHERE name = ?", Integer.class,
                pushForm.getProjectName());
        // An unknown project gives a field error on projectName, while the two file checks reject
        // the form as a whole.
        if (projects == 0) {
            errors.rejectValue("projectName", "project.unknown");
        }
        // A missing file also fails this check, so it produces both file.empty and file.type.
        String name = multipartFile == null ? null : multipartFile.getOriginalFilename();
        // Lower-casing first means names such as Messages.PROPERTIES or BUNDLE.ZIP are accepted.
        if (name == null || !(name.toLowerCase().endsWith(".properties") || name.toLowerCase().endsWith(".zip"))) {
            errors.reject("file.type");
        }
        return errors;
    }
}
