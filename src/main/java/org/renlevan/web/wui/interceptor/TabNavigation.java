/*
 * Ordered group of template tabs. getTabs builds fresh Tab copies per call, marking as active
 * those whose controller class equals the given one, so the stored templates stay unchanged.
 */
package org.renlevan.web.wui.interceptor;

import java.util.ArrayList;
import java.util.List;

public class TabNavigation {
    /**
     * setTabs replaces this list with the caller's list, and later addTab calls add to that same
     * list.
     */
    List<Tab> tabs = new ArrayList<Tab>();

    public void setTabs(List<Tab> tabs) {
        this.tabs = tabs;
    }

    public List<Tab> getTabs(Class<? extends Object> controllerClass) {
        List<Tab> tabCopy = new ArrayList<Tab>();

        for (Tab tab : tabs) {
            Tab copyTab = new Tab(tab.getControllerClass(), tab.getTitle());
            if (tab.getControllerClass().equals(controllerClass)) {
                copyTab.setActive(true);
            }
            // Each tab gets its own controller's simple name as url.
            copyTab.setUrl(tab.getControllerClass().getSimpleName());
            tabCopy.add(copyTab);
        }

        return tabCopy;
    }

    public void addTab(Tab tab) {
        tabs.add(tab);
    }

    public boolean contains(Class<? extends Object> controllerClass) {
        for (Tab tab : tabs) {
            if (tab.getControllerClass().equals(controllerClass)) {
                return true;
            }
        }
        return false;
    }

}
