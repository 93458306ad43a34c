/*
 * Computes current, previous and next page windows for a paged list.
 */
package org.renlevan.web.wui.handler;

public interface PagingParameterHandler {

    PagingParameter getPagingParameter(int elementsSize, int offset, int elementsPerPage);

}
