/*
 * Pairs the target and the label of one breadcrumb link; both are set only by the constructor.
 */
package org.renlevan.web.wui.interceptor;

public class Breadcrumb {
    private String href;
    private String title;

    public Breadcrumb(String href, String title) {
        this.href = href;
        this.title = title;
    }

    public String getHref() {
        return href;
    }

    public String getTitle() {
        return title;
    }
}
