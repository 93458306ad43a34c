/*
 * Declares one operation that adds user localization view objects to a ModelMap and returns them.
 */
package org.renlevan.web.wui.handler;

import java.util.List;

import org.renlevan.web.wui.viewobjects.UserLocalizationDTO;
import org.springframework.ui.ModelMap;

/**
 * UserLocalizationHandler
 * + add UserLocalizationDTOs
 *
 */
public interface UserLocalizationHandler {

    List<UserLocalizationDTO> addUserLocalizationDTOs(ModelMap modelMap);

}
