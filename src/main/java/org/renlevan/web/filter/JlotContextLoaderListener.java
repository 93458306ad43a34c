/*
 * Runs the normal root context startup and then, when the context contains a FuzzyMatchService
 * bean, asks it to build its cache once. If there is no such bean, startup finishes without that
 * step.
 */
package org.renlevan.web.filter;

import javax.servlet.ServletContextEvent;

import org.renlevan.core.service.api.FuzzyMatchService;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * @see ContextLoaderListener
 * @see FuzzyMatchService
 * 
 *      Enhances ContextLoaderListener with initialization of caches.
 * 
 */
public class JlotContextLoaderListener extends ContextLoaderListener {

	@Override
	public void contextInitialized(ServletContextEvent event) {
		// This has to come first, because the context lookup below only finds a context after the
		// parent has created it.
		super.contextInitialized(event);
		FuzzyMatchService fuzzyMatchService = getFuzzyMatchService(event);
		if (fuzzyMatchService != null) {
			fuzzyMatchService.initCache();
		}
	}

	private FuzzyMatchService getFuzzyMatchService(ServletContextEvent event) {
		try {
			WebApplicationContext webApplicationContext = getWebApplicationContext(event);
			return webApplicationContext.getBean(FuzzyMatchService.class);
		} catch (NoSuchBeanDefinitionException e) {
			// Having no FuzzyMatchService is not an error: the null result only makes the caller
			// skip initCache.
			return null;
		}

	}

	private WebApplicationContext getWebApplicationContext(ServletContextEvent event) {
		return WebApplicationContextUtils.getWebApplicationContext(event.getServletContext());
	}

}
