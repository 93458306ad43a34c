/*
 * Counts what one push changed in one resource: the entries added, updated and removed.
 */
package org.renlevan.core.dto;

import java.util.Locale;

/**
 * Outcome of one pushed file; the locale is null for a file of sources.
 */
public class PushResultDTO {
    private String resource;
    private Locale locale;
    private int added;
    private int updated;
    private int removed;

    /**
     * Only the resource and locale are given here. The three counts start at 0 and are filled in
     * through the setters.
     */
    public PushResultDTO(String resource, Locale locale) {
        this.resource = resource;
        this.locale = locale;
    }

    public String getResource() {
        return resource;
    }

    public Locale getLocale() {
        return locale;
    }

    public int getAdded() {
        return added;
    }

    public void setAdded(int added) {
        this.added = added;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    public int getRemoved() {
        return removed;
    }

    public void setRemoved(int removed) {
        this.removed = removed;
    }
}
