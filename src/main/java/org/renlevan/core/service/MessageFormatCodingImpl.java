/*
 * Encoding doubles each apostrophe and decoding halves each pair, so "don't" becomes "don''t" and
 * back again. A null text passes through unchanged.
 */
package org.renlevan.core.service;

import org.springframework.stereotype.Service;

@Service
public class MessageFormatCodingImpl implements MessageFormatCoding {

    @Override
    public String encodeToMessageFormat(String text) {
        return text == null ? null : text.replace("'", "''");
    }

    @Override
    public String decodeFromMessageFormat(String text) {
        return text == null ? null : text.replace("''", "'");
    }
}
