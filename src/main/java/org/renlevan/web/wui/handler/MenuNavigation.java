package org.renlevan.web.wui.handler;

/**
 * One crumb of the navigation shown above a page.
 */
public class MenuNavigation {
    /**
     * Title and href start null and are set separately.
     */
    private String title;
    private String href;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
