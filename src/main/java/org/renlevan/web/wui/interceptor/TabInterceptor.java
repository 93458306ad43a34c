/*
 * After a handler runs, puts the tab list for the handling controller into request attribute
 * "tabs". Navigations registered through addTabNavigation are checked in registration order.
 */
package org.renlevan.web.wui.interceptor;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class TabInterceptor extends HandlerInterceptorAdapter {
    List<TabNavigation> tabNavigations = new ArrayList<TabNavigation>();

    @Override
    public void
            postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
                    ModelAndView modelAndView) throws Exception {
        if (handler instanceof HandlerMethod) {
            HandlerMethod handlerMethod = (HandlerMethod) handler;

            for (TabNavigation tabNavigation : tabNavigations) {
                // Uses the exact runtime class of the bean, so a subclass of a registered
                // controller class does not match.
                Class<? extends Object> controllerClass = handlerMethod.getBean().getClass();
                if (tabNavigation.contains(controllerClass)) {
                    List<Tab> tabs = tabNavigation.getTabs(controllerClass);
                    request.setAttribute("tabs", tabs);
                    // The first matching navigation wins; with no match no attribute is set, and
                    // the model is never touched.
                    return;
                }
            }

        }
    }

    public void addTabNavigation(TabNavigation tabNavigation) {
        tabNavigations.add(tabNavigation);

    }

}
