/*
 * Declares adding a wrapped source view object to the model and returning it.
 */
package org.renlevan.web.wui.handler;

import org.renlevan.web.wui.viewobjects.WrappedSourceDTO;
import org.springframework.ui.ModelMap;

public interface SourceWrapHandler {

    WrappedSourceDTO addWrappedSource(ModelMap model);

}
