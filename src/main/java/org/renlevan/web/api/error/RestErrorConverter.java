package org.renlevan.web.api.error;

import org.renlevan.api.RestError;
import org.springframework.core.convert.converter.Converter;

/**
 * The implementing class should convert a {@link RestError} into a normal
 * Response with an Error Model.
 * 
 * e.g. A JSON represenation of {@link RestError} converted to an XML
 * representation.
 * 
 * 
 */
public interface RestErrorConverter<T> extends Converter<RestError, T> {

	/**
	 * Convert a {@link RestError} object to an object (Model) that can be
	 * rendered to the output. In XML for example.
	 * 
	 * Error model could also be converted from {@link RestError} to the return
	 * type, but this is up to you.
	 */
	T convert(RestError source);
}
