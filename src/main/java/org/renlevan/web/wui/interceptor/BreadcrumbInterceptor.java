package org.renlevan.web.wui.interceptor;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.renlevan.core.dto.ProjectDTO;
import org.renlevan.web.wui.controller.project.ProjectController;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Builds the breadcrumb list after a handler runs; the list is stored whenever there is a model,
 * empty when no rule matches.
 */
public class BreadcrumbInterceptor extends HandlerInterceptorAdapter {

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
            ModelAndView modelAndView) throws Exception {
        if (modelAndView == null) {
            return;
        }
        List<Breadcrumb> breadcrumbs = new ArrayList<Breadcrumb>();

        if (handler instanceof HandlerMethod) {
            HandlerMethod handlerMethod = (HandlerMethod) handler;
            // Compares the declared bean type exactly, so a subclass or proxy type of
            // ProjectController adds no crumb.
            if (handlerMethod.getBeanType().equals(ProjectController.class)) {
                // Expects the controller to have put a ProjectDTO under "projectDTO".
                ProjectDTO projectDTO = (ProjectDTO) modelAndView.getModelMap().get("projectDTO");
                breadcrumbs.add(new Breadcrumb("/project/" + projectDTO.getName(), projectDTO
                        .getName()));
            }
        }
        modelAndView.getModelMap().addAttribute("breadcrumbs", breadcrumbs);
    }

}
