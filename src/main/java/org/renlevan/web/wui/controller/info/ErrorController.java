package org.renlevan.web.wui.controller.info;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.renlevan.core.exception.JlotException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * Delivers the error page with a message describing the error.
 */
@Controller
public class ErrorController {
    private static final String MESSAGE = "message";
    private static final String DEFAULT = "default";
    private static final String ERROR = "error.";
    private static final String MESSAGE_CODE = "messageCode";
    private static final String MESSAGE_ARGUMENTS = "messageArguments";
    Logger log = LoggerFactory.getLogger(ErrorController.class);

    /**
     * 
     * A Error happend. Find out which error, and deliver the webpage with added
     * error message to the user.
     * 
     * @param modelMap
     * @param request
     */
    @RequestMapping("/info/error")
    public void showError(ModelMap modelMap, HttpServletRequest request) {
        // A thrown exception takes priority over the status code; when one is found the status
        // code is never looked at.
        Throwable throwable = getThrowable(request);
        if (throwable != null) {
            addMessage(modelMap, throwable);
            return;
        }
        // The container sets the status code only on an error dispatch; without it the code falls
        // back to "error.default".
        Integer code = getCode(request);
        if (code != null) {
            modelMap.put(MESSAGE_CODE, ERROR + code);
        } else {
            modelMap.put(MESSAGE_CODE, ERROR + DEFAULT);
        }
    }

    /**
     * 
     * View is each time the same, only the errorMessage must be other.
     * 
     * @param modelMap
     * @param throwable
     */
    private void addMessage(ModelMap modelMap, Throwable throwable) {
        if (throwable instanceof JlotException) {
            JlotException jlotException = (JlotException) throwable;
            // JlotException carries its own message code and arguments, so the view can resolve a
            // localized text instead of a raw message.
            modelMap.put(MESSAGE_CODE, jlotException.getMessageCode());
            modelMap.put(MESSAGE_ARGUMENTS,
                    jlotException.getMessageArguments());
        } else {
            // Exceptions without text get a message code built from their class name, e.g.
            // "error.IllegalStateException.message".
            if (StringUtils.hasText(throwable.getMessage())) {
                modelMap.put(MESSAGE, throwable.getMessage());
            } else {
                String messageCode = ERROR + throwable.getClass().getSimpleName() + "." + MESSAGE;
                modelMap.put(MESSAGE_CODE, messageCode);
            }
        }
    }

    /**
     * 
     * Get ErrorCode from the servlet request object. That is a special
     * attribute inserted by the container into the request for an error
     * dispatch.
     * 
     * @param request
     */
    private Integer getCode(HttpServletRequest request) {
        return (Integer) request
                .getAttribute("javax.servlet.error.status_code");
    }

    /**
     * 
     * Get the exception which forced the website to deliver an
     * errorPage.<br>
     * That is a special attribute inserted by the container into the request.
     * 
     * @param request
     */
    private Throwable getThrowable(HttpServletRequest request) {
        Throwable throwable = (Throwable) request
                .getAttribute("javax.servlet.error.exception");
        if (throwable != null) {
            while (throwable instanceof ServletException && ((ServletException) throwable).getRootCause() != null) {
                // Spring wraps handler exceptions in NestedServletException, and the container may
                // wrap that again, so the root cause is unwrapped to reach a JlotException and its
                // message code.
                throwable = ((ServletException) throwable).getRootCause();
            }
            log.error(
                    "ErrorController catched an exception, please fix it",
                    throwable);
        }

        return throwable;
    }

}
