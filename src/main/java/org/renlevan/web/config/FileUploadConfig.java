/*
 * Registers the multipart resolver that parses file uploads and caps the total size of an upload
 * request at 30,000,000 bytes.
 */
package org.renlevan.web.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

@Configuration
public class FileUploadConfig {

	@Bean
	public CommonsMultipartResolver multipartResolver() {
		CommonsMultipartResolver multipartResolver = new CommonsMultipartResolver();
		// set max upload size to 30MB
		multipartResolver.setMaxUploadSize(30000000L);
		return multipartResolver;
	}

}
