package org.renlevan.web.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * <p>
 * Configuration class for the root spring application context for this
 * application.<br>
 * The configuration in this class should be the base configuration shared
 * between all spring application contexts of this application. (e.g: used by
 * every servlet/dispatcher, ...)
 * <p>
 * All other configurations then <strong>should</strong> simply be a special
 * definition for the specific Servlet or back this class.
 */
@Configuration
@ComponentScan(basePackages = { "org.renlevan.web.config", "org.renlevan.core",
		"org.renlevan.api", "org.renlevan.mailing", "org.renlevan.web.utils" })
public class JlotWebConfig {

}
