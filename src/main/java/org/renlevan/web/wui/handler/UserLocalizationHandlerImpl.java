/*
 * Builds the localization rows shown to the current user and stores them in the Spring model.
 * addUserLocalizationDTOs fetches the user's localizations and projects and calls
 * getUserTranslationOverviewDTO. That method walks the localizations, resolves each one's project
 * and current version, and keeps only those whose project is not among the user's projects.
 * getUserLocalizationDTO then fills one row with the locales, the project name, and the translate
 * and review ratios.
 */
package org.renlevan.web.wui.handler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.core.dto.RatioCollection;
import org.renlevan.core.dto.VersionDTO;
import org.renlevan.core.service.api.LocalizationPermissionService;
import org.renlevan.core.service.api.ProjectPermissionService;
import org.renlevan.core.service.api.ProjectService;
import org.renlevan.core.service.api.TranslationRatioService;
import org.renlevan.core.service.api.VersionService;
import org.renlevan.web.wui.viewobjects.UserLocalizationDTO;
import org.springframework.stereotype.Component;
import org.springframework.ui.ModelMap;

@Component
public class UserLocalizationHandlerImpl implements UserLocalizationHandler {
    /**
     * Model key for the row list; views read the list under this name.
     */
    private static final String USER_LOCALIZATION_DTO_LIST = "userLocalizationDTOList";
    @Inject
    private ProjectService projectService;
    @Inject
    private VersionService versionService;
    @Inject
    private TranslationRatioService translationRatioService;
    @Inject
    private LocalizationPermissionService localizationPermissionService;
    @Inject
    private ProjectPermissionService projectPermissionService;

    @Override
    public List<UserLocalizationDTO> addUserLocalizationDTOs(ModelMap modelMap) {
        List<LocalizationDTO> permittedLocalization = localizationPermissionService
                .getLocalizationsFromCurrentUser();
        List<ProjectDTO> permittedProjects = projectPermissionService.getProjectsFromUser();

        List<UserLocalizationDTO> userLocalizationDTOs = getUserTranslationOverviewDTO(
                permittedLocalization, permittedProjects);
        // The same list instance is stored in the model and returned, so a caller that changes it
        // also changes what the view sees; with no localizations it is an empty list.
        modelMap.addAttribute(USER_LOCALIZATION_DTO_LIST, userLocalizationDTOs);
        return userLocalizationDTOs;
    }

    private List<UserLocalizationDTO> getUserTranslationOverviewDTO(
            List<LocalizationDTO> permittedLocalization, List<ProjectDTO> permittedProjects) {
        List<UserLocalizationDTO> userLocalizationDTOs = new ArrayList<>();
        for (LocalizationDTO localizationDTO : localizationPermissionService
                .getLocalizationsFromCurrentUser()) {
            ProjectDTO projectDTO = projectService.getProjectFromLocalization(localizationDTO
                    .getId());
            // The current version is looked up by project name for every localization, even ones
            // the filter below drops; its name later selects which ratios are read.
            VersionDTO versionDTO = versionService.getCurrentVersion(projectDTO.getName());
            // Membership uses List.contains, so ProjectDTO equality decides. Example:
            // localizations A in project P and B in project Q, with Q among the user's projects,
            // yield one row, for A.
            if (!permittedProjects.contains(projectDTO)) {
                UserLocalizationDTO userLocalizationDTO = getUserLocalizationDTO(localizationDTO,
                        projectDTO, versionDTO);
                userLocalizationDTOs.add(userLocalizationDTO);
            }
        }
        return userLocalizationDTOs;
    }

    private UserLocalizationDTO getUserLocalizationDTO(LocalizationDTO localizationDTO,
            ProjectDTO projectDTO, VersionDTO versionDTO) {
        UserLocalizationDTO userLocalizationDTO = new UserLocalizationDTO();
        userLocalizationDTO.setLocale(localizationDTO.getLocale());
        userLocalizationDTO.setProjectName(projectDTO.getName());
        userLocalizationDTO.setProjectLocale(projectDTO.getLocale());
        // Ratios are keyed by version name and localization id, so the same locale in different
        // projects gets separate figures.
        RatioCollection ratioCollection = translationRatioService.getRatioCollectionFromLocalization(
                versionDTO.getName(), localizationDTO.getId());
        userLocalizationDTO.setRatio(ratioCollection.getTranslateRatio());
        userLocalizationDTO.setReviewRatio(ratioCollection.getReviewRatio());
        return userLocalizationDTO;
    }
}
