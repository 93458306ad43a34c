/*
 * Serves files from /static under two URL patterns and adds a VersionInterceptor to the request
 * chain. The version URL is built from the "version" property in application.properties, and
 * responses for it are cached for one year. The plain /static path is served with no cache period,
 * so a new version value gives new URLs that are not stale in caches.
 */
package org.renlevan.web.wui.config;

import javax.inject.Inject;

import org.renlevan.web.wui.interceptor.VersionInterceptor;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.env.Environment;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@Configuration
@PropertySource("classpath:/org/renlevan/web/application.properties")
@EnableWebMvc
public class StaticResourcesConfig extends WebMvcConfigurerAdapter {

	/**
	 * 60 × 60 × 24 × 365 = 31,536,000 seconds.
	 */
	private static final Integer ONE_YEAR_IN_SECONDS = 60 * 60 * 24 * 365;
	private static final String DIRECTORY_PATH = "/static";

	@Inject
	Environment env;

	@Override
	public void addInterceptors(InterceptorRegistry registry) {
		registry.addInterceptor(versionInterceptor());
	}

	@Bean
	public HandlerInterceptor versionInterceptor() {
		return new VersionInterceptor();
	}

	@Override
	public void addResourceHandlers(ResourceHandlerRegistry registry) {
		// One year caching for version url
		registry.addResourceHandler(getVersionUrl()).addResourceLocations(DIRECTORY_PATH + "/").setCachePeriod(ONE_YEAR_IN_SECONDS);

		// No caching
		registry.addResourceHandler(DIRECTORY_PATH + "/**").addResourceLocations(DIRECTORY_PATH + "/");
	}

	private String getVersionUrl() {
		final String version = env.getProperty("version");
		final StringBuilder url = new StringBuilder(DIRECTORY_PATH);
		if (version != null) {
			url.append("-");
			url.append(version);
		}
		return url.append("/**").toString();
	}

}
