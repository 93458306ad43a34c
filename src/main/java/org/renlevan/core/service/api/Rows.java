package org.renlevan.core.service.api;

import java.util.List;
import java.util.Locale;

import org.renlevan.core.exception.JlotException;
import org.springframework.util.StringUtils;

/**
 * Helpers the service implementations share for reading query results.
 */
public final class Rows {

    private Rows() {
    }

    /**
     * The first row, or a JlotException with the message code when there is none.
     */
    public static <T> T one(List<T> rows, String messageCode, Object... messageArguments) {
        if (rows.isEmpty()) {
            throw new JlotException(messageCode, messageArguments);
        }
        // Further rows are ignored without error.
        return rows.get(0);
    }

    /**
     * Turns a string such as "pt_BR" into a Locale, the form the locale columns hold via
     * Locale.toString().
     */
    public static Locale locale(String locale) {
        return StringUtils.parseLocaleString(locale);
    }
}
