/*
 * Converts texts to and from MessageFormat's apostrophe quoting.
 */
package org.renlevan.core.service;

public interface MessageFormatCoding {

    String encodeToMessageFormat(String text);

    String decodeFromMessageFormat(String text);
}
