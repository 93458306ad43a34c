package org.renlevan.core.dto;

import org.renlevan.web.wui.handler.SourceWrapHandlerImpl;

/**
 * Wraps a text into HTML lines, as the translate view shows a source.
 */
public class SourceWrapper extends SourceWrapHandlerImpl {
}
