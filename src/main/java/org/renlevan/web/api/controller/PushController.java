/*
 * Takes a pushed source file for a project version and mails translators about what changed. A
 * request brings a multipart file and a PushForm part. After extra validation, the controller
 * records which locales are fully translated and reviewed, runs the push, records the same status
 * again, and passes both snapshots to the mailing service in one PushNotificationSupportDTO. The
 * order matters: the first snapshot must come before PushService changes the data, and the second
 * after it.
 */
package org.renlevan.web.api.controller;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.validation.Valid;

import org.renlevan.core.dto.PushResultDTO;
import org.renlevan.core.dto.RatioCollection;
import org.renlevan.core.dto.VersionDTO;
import org.renlevan.core.form.PushForm;
import org.renlevan.core.service.SourceValidationService;
import org.renlevan.core.service.api.PushService;
import org.renlevan.core.service.api.TranslationRatioService;
import org.renlevan.core.service.api.VersionService;
import org.renlevan.mailing.DTO.PushNotificationSupportDTO;
import org.renlevan.mailing.service.TranslatorNotificationMailingService;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindException;
import org.springframework.validation.Errors;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@Controller
public class PushController {

    @Inject
    private VersionService versionService;

    @Inject
    private PushService pushService;

    @Inject
    private SourceValidationService sourceValidationService;

    @Inject
    private TranslationRatioService translationRatioService;

    @Inject
    private TranslatorNotificationMailingService translatorNotificationMailingService;

    @ResponseBody
    @RequestMapping(value = "/projects/{projectName}/versions/{versionName}/push", method = RequestMethod.POST, produces = "application/json")
    public List<PushResultDTO> push(@PathVariable String projectName, @PathVariable String versionName, @RequestPart("file") MultipartFile multipartFile,
            @RequestPart("data") @Valid PushForm pushForm)
                    throws IOException, BindException {

        // Beyond @Valid, SourceValidationService checks the form and the file together. The cast
        // expects the returned Errors to be a BindException, so these errors are rethrown the same
        // way as binding errors.
        Errors errors = sourceValidationService.validatePushForm(pushForm, multipartFile);
        if (errors.hasErrors()) {
            throw (BindException) errors;
        }

        // The before snapshot uses the project's current version name, while the after snapshot
        // uses versionName from the path.
        VersionDTO currentVersion = versionService.getCurrentVersion(projectName);
        PushNotificationSupportDTO pushNotificationSupportDTO = new PushNotificationSupportDTO();

        checkCurrentTranslationState(pushNotificationSupportDTO, projectName, currentVersion.getName(), "before");

        List<PushResultDTO> list = pushService.push(pushForm, multipartFile);

        checkCurrentTranslationState(pushNotificationSupportDTO, projectName, versionName, "after");

        translatorNotificationMailingService.executePushNotificationJob(projectName, pushNotificationSupportDTO);

        return list;
    }

    /**
     * Fills one side of the DTO with a map from each locale to whether it is complete. A locale is
     * complete only when both its translate and review percentages floor to 100: 100.0 and 100.0
     * give true, while 100.0 and 99.9 give false, since 99.9 floors to 99. The moment string picks
     * the setter; any value other than "before" or "after" sets nothing.
     */
    private void checkCurrentTranslationState(PushNotificationSupportDTO pushNotificationSupportDTO, String projectName, String versionName, String moment) {
        Map<Locale, RatioCollection> ratioMap = translationRatioService.getRatioCollectionsByLocaleMap(projectName, versionName);
        Map<Locale, Boolean> statusMap = new HashMap<Locale, Boolean>();
        for (Locale locale : ratioMap.keySet()) {
            if (Math.floor(ratioMap.get(locale).getTranslateRatio().getPercentage()) == 100
                    && Math.floor(ratioMap.get(locale).getReviewRatio().getPercentage()) == 100) {
                statusMap.put(locale, true);
            } else {
                statusMap.put(locale, false);
            }
        }
        if (moment.equals("before")) {
            pushNotificationSupportDTO.setIsTranslationDoneBeforePush(statusMap);
        }
        if (moment.equals("after")) {
            pushNotificationSupportDTO.setIsTranslationDoneAfterPush(statusMap);
        }
    }

}
