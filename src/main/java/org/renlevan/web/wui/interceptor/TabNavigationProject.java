/*
 * Holds an injected ProjectController and has no other members or behaviour.
 */
package org.renlevan.web.wui.interceptor;

import javax.inject.Inject;

import org.renlevan.web.wui.controller.project.ProjectController;

public class TabNavigationProject {
    @Inject
    ProjectController projectController;
}
