/*
 * Holds the result of one paging computation: the total element count, the page size, and
 * inclusive start and end indexes for the current, previous and next page. The previous and next
 * indexes stay null when there is no such page, and the three is-methods answer from those nulls
 * and from the element count.
 */
package org.renlevan.web.wui.handler;

public class PagingParameter {

    // total size of elements
    private Integer elementsSize;
    // elements per page
    private Integer elementsPerPage;
    // page start to end index
    private Integer pageStartIndex;
    /**
     * Indexes are inclusive: a page covering elements 10 to 19 stores start 10 and end 19.
     */
    private Integer pageEndIndex;
    // prev page start to end index
    private Integer prevStartIndex;
    private Integer prevEndIndex;
    // next page start to end index
    private Integer nextStartIndex;
    private Integer nextEndIndex;

    /**
     * True only when a previous start was set; it stays null when the current page starts at 0 or
     * no indexes were computed.
     */
    public boolean isPrevElementExisting() {
	return getPrevStartIndex() != null;
    }

    public boolean isNextElementExisting() {
	return getNextStartIndex() != null;
    }

    /**
     * Unboxes elementsSize, so that field must be set before this is called.
     */
    public boolean isElementExisting() {
	return this.getElementsSize() > 0;
    }

    public Integer getElementsSize() {
	return elementsSize;
    }

    public void setElementsSize(Integer elementsSize) {
	this.elementsSize = elementsSize;
    }

    public Integer getElementsPerPage() {
	return elementsPerPage;
    }

    public void setElementsPerPage(Integer elementsPerPage) {
	this.elementsPerPage = elementsPerPage;
    }

    public Integer getPageStartIndex() {
	return pageStartIndex;
    }

    public void setPageStartIndex(Integer pageStartIndex) {
	this.pageStartIndex = pageStartIndex;
    }

    public Integer getPageEndIndex() {
	return pageEndIndex;
    }

    public void setPageEndIndex(Integer pageEndIndex) {
	this.pageEndIndex = pageEndIndex;
    }

    public Integer getPrevStartIndex() {
	return prevStartIndex;
    }

    public void setPrevStartIndex(Integer prevStartIndex) {
	this.prevStartIndex = prevStartIndex;
    }

    public Integer getPrevEndIndex() {
	return prevEndIndex;
    }

    public void setPrevEndIndex(Integer prevEndIndex) {
	this.prevEndIndex = prevEndIndex;
    }

    public Integer getNextStartIndex() {
	return nextStartIndex;
    }

    public void setNextStartIndex(Integer nextStartIndex) {
	this.nextStartIndex = nextStartIndex;
    }

    public Integer getNextEndIndex() {
	return nextEndIndex;
    }

    public void setNextEndIndex(Integer nextEndIndex) {
	this.nextEndIndex = nextEndIndex;
    }

}
