/*
 * Turns a raw element count, offset and page size into a PagingParameter with inclusive indexes.
 * The inputs are clamped first. The current page window is computed next, and the previous and
 * next windows are derived from it, so the index setters must run in that order.
 */
package org.renlevan.web.wui.handler;

import org.springframework.stereotype.Component;

@Component
public class PagingParameterHandlerImpl implements PagingParameterHandler {

    @Override
    public PagingParameter getPagingParameter(int elementsSize, int offset, int elementsPerPage) {
	PagingParameter pagingParameter = new PagingParameter();

	setElementsValues(pagingParameter, elementsSize, elementsPerPage);

	// With zero elements no index is set, so all indexes stay null and both previous and next
	// report no page.
	if (pagingParameter.getElementsSize() > 0) {
	    setIndexe(pagingParameter, offset);
	}
	return pagingParameter;
    }

    private void setIndexe(PagingParameter pagingParameter, int offset) {
	setPageIndexe(pagingParameter, offset);
	setPrevIndexe(pagingParameter, offset);
	setNextIndexe(pagingParameter, offset);
    }

    /**
     * Negative sizes become 0, and a page size of 0 or less becomes 1, so each page spans at least
     * one element.
     */
    private void setElementsValues(PagingParameter pagingParameter, int elementsSize, int elementsPerPage) {
	if (elementsSize < 0) {
	    elementsSize = 0;
	}
	pagingParameter.setElementsSize(elementsSize);
	if (elementsPerPage <= 0) {
	    elementsPerPage = 1;
	}
	pagingParameter.setElementsPerPage(elementsPerPage);
    }

    private void setPageIndexe(PagingParameter pagingParameter, int offset) {
	int pageStartIndex = offset;
	if (pageStartIndex < 0) {
	    pageStartIndex = 0;
	}
	// An offset past the end restarts at the first page instead of giving an empty page; with 25
	// elements, offset 30 becomes 0.
	if (pageStartIndex >= pagingParameter.getElementsSize()) {
	    pageStartIndex = 0;
	}
	pagingParameter.setPageStartIndex(pageStartIndex);
	int pageEndIndex = getEndIndex(pageStartIndex, pagingParameter.getElementsPerPage(),
		pagingParameter.getElementsSize());
	pagingParameter.setPageEndIndex(pageEndIndex);
    }

    private void setPrevIndexe(PagingParameter pagingParameter, int offset) {
	if (pagingParameter.getPageStartIndex() == 0) {
	    return;
	}
	// Steps back one full page and clamps at 0: with 10 per page, a start of 15 gives a previous
	// page of 5 to 14, and a start of 5 gives 0 to 9.
	int prevStartIndex = pagingParameter.getPageStartIndex() - pagingParameter.getElementsPerPage();
	if (prevStartIndex < 0) {
	    prevStartIndex = 0;
	}
	pagingParameter.setPrevStartIndex(prevStartIndex);
	int prevEndIndex = getEndIndex(prevStartIndex, pagingParameter.getElementsPerPage(),
		pagingParameter.getElementsSize());
	pagingParameter.setPrevEndIndex(prevEndIndex);
    }

    private void setNextIndexe(PagingParameter pagingParameter, int offset) {
	if (pagingParameter.getPageEndIndex() == pagingParameter.getElementsSize() - 1) {
	    return;
	}
	int nextStartIndex = pagingParameter.getPageEndIndex() + 1;
	pagingParameter.setNextStartIndex(nextStartIndex);
	int nextEndIndex = getEndIndex(nextStartIndex, pagingParameter.getElementsPerPage(),
		pagingParameter.getElementsSize());
	pagingParameter.setNextEndIndex(nextEndIndex);
    }

    private Integer getEndIndex(int startIndex, int elementsPerPage, int elementsSize) {
	// The last index of a page starting here, capped at the last element: start 20 with 10 per
	// page and 25 elements gives 29, capped to 24.
	int endIndex = startIndex + elementsPerPage - 1;
	if (endIndex >= elementsSize) {
	    endIndex = elementsSize - 1;
	}
	return endIndex;
    }

}
