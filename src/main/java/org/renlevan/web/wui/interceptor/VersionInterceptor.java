/*
 * Before every handler, copies the "version" property from the Spring Environment into request
 * attribute "version", and always lets the request continue.
 */
package org.renlevan.web.wui.interceptor;

import java.io.IOException;

import javax.inject.Inject;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.core.env.Environment;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class VersionInterceptor extends HandlerInterceptorAdapter {
    private static final String VERSION_ATTRIBUTE_NAME = "version";
    @Inject
    private Environment environment;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response,
            Object handler) throws ServletException, IOException {
        // getProperty gives null for an undefined property, and the attribute is then null.
        request.setAttribute(VERSION_ATTRIBUTE_NAME, environment.getProperty("version"));
        return true;
    }

}
