package org.renlevan.web.wui.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.DefaultServletHandlerConfigurer;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.PathMatchConfigurer;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

/**
 * <p>
 * Configures the "WuiDispatcherServlet" of the project.
 */
@Configuration
@EnableWebMvc
@ComponentScan(basePackages = "org.renlevan.web.wui")
public class WuiDispatcherServletConfig extends WebMvcConfigurerAdapter {

	/**
	 * Configure the DispatcherServlet to respond to URLs not mapped directly
	 * for static resources.
	 */
	@Override
	public void configureDefaultServletHandling(DefaultServletHandlerConfigurer configurer) {
		// Requests that no controller matches go to the container's default servlet, which serves
		// the files.
		configurer.enable();
	}

	/**
	 * A version like "1.0" is taken whole, not read as "1" with a file extension.
	 */
	@Override
	public void configurePathMatch(PathMatchConfigurer configurer) {
		configurer.setUseSuffixPatternMatch(false);
	}

}
