/*
 * Sets up web MVC and adds the injected InvitationInterceptor to the interceptor chain, so it runs
 * around handler calls.
 */
package org.renlevan.web.wui.config;

import javax.inject.Inject;

import org.renlevan.web.wui.interceptor.InvitationInterceptor;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@EnableWebMvc
@Configuration
public class HandlerInterceptorConfig extends WebMvcConfigurerAdapter {

	@Inject
	private InvitationInterceptor invitationInterceptor;

	@Override
	public void addInterceptors(InterceptorRegistry registry) {
		// It is registered with no path patterns, so it applies to every request that goes through
		// this dispatcher.
		registry.addInterceptor(invitationInterceptor);
	}
}
