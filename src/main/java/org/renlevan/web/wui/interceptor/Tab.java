/*
 * Mutable descriptor of one navigation tab, tied to a controller class and a title. TabNavigation
 * holds template tabs and hands out copies with active and url filled in.
 */
package org.renlevan.web.wui.interceptor;

public class Tab {
    private Class<? extends Object> controllerClass;
    private String title;
    /**
     * False and null until set; only the copies made by TabNavigation.getTabs set them.
     */
    private boolean active;
    private String url;

    public Tab(Class<? extends Object> controllerClass, String title) {
        this.controllerClass = controllerClass;
        this.title = title;
    }

    public Class<? extends Object> getControllerClass() {
        return controllerClass;
    }

    public void setControllerClass(Class<? extends Object> controllerClass) {
        this.controllerClass = controllerClass;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
