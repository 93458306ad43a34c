/*
 * Sets up Tiles 2 views: it loads layout definitions from one XML file under WEB-INF and resolves
 * view names through Tiles.
 */
package org.renlevan.web.wui.config;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.ViewResolver;
import org.springframework.web.servlet.view.tiles2.TilesConfigurer;
import org.springframework.web.servlet.view.tiles2.TilesViewResolver;

/**
 * Tiles 2 view configuration.
 * 
 */
@Configuration
public class TilesConfig {

	@Bean
	public TilesConfigurer tilesConfigurer() {
		TilesConfigurer tilesConfigurer = new TilesConfigurer();
		// Locate Tiles definitions file(XML)
		List<String> definitions = new ArrayList<>();
		definitions.add("/WEB-INF/tiles/definitions.xml");
		// setDefinitions takes an array, so the list is copied into a String[] of the same size.
		tilesConfigurer.setDefinitions(definitions.toArray(new String[definitions.size()]));
		return tilesConfigurer;
	}

	// We use a separate view resolver for Tiles.
	@Bean
	public ViewResolver viewResolver() {
		// Views are resolved only by Tiles, so a view name has to match a definition in the loaded
		// file.
		return new TilesViewResolver();
	}
}
