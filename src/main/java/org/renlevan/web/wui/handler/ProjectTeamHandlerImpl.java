/*
 * Builds a map from each user to the project's localizations on which that user holds permission,
 * and stores it in the model under "localizationsByUserMap". It inverts the per-localization user
 * lists from LocalizationPermissionService, making one service call per localization.
 */
package org.renlevan.web.wui.handler;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

import org.renlevan.core.dto.LocalizationDTO;
import org.renlevan.core.dto.UserDTO;
import org.renlevan.core.service.api.LocalizationPermissionService;
import org.renlevan.core.service.api.LocalizationService;
import org.springframework.stereotype.Component;
import org.springframework.ui.ModelMap;

@Component
public class ProjectTeamHandlerImpl implements ProjectTeamHandler {

    private static final String LOCALIZATIONS_BY_USER_MAP = "localizationsByUserMap";

    @Inject
    private LocalizationService localizationService;
    @Inject
    private LocalizationPermissionService localizationPermissionService;

    @Override
    public TreeMap<UserDTO, List<LocalizationDTO>> addProjectTeam(ModelMap model, String projectName) {
	// No comparator is given, so users are ordered by UserDTO's natural ordering, and that type
	// must be Comparable for put to work.
	TreeMap<UserDTO, List<LocalizationDTO>> localizationsByUserMap = new TreeMap<UserDTO, List<LocalizationDTO>>();
	for (LocalizationDTO localizationDTO : localizationService.getLocalizations(projectName)) {
	    for (UserDTO userWithLocalizationPermission : localizationPermissionService
		    .getUser(localizationDTO.getId())) {
		add(localizationsByUserMap, localizationDTO, userWithLocalizationPermission);
	    }
	}
	model.addAttribute(LOCALIZATIONS_BY_USER_MAP, localizationsByUserMap);
	return localizationsByUserMap;
    }

    private void add(TreeMap<UserDTO, List<LocalizationDTO>> localizationsByUserMap, LocalizationDTO localizationDTO,
	    UserDTO userDTO) {
	// If localization A has users u1 and u2 and localization B has u1, the result is u1 to [A, B]
	// and u2 to [A]; a user without any permission never becomes a key.
	List<LocalizationDTO> localizations = localizationsByUserMap.get(userDTO);
	if (localizations == null) {
	    localizations = new ArrayList<LocalizationDTO>();
	}
	localizations.add(localizationDTO);
	localizationsByUserMap.put(userDTO, localizations);

    }

}
