/*
 * Unchecked exception that carries only a message, so it can be thrown without being declared.
 */
package org.renlevan.web.api.exceptions;

public class UnknownResourceException extends RuntimeException {

	public UnknownResourceException(String msg) {
		super(msg);
	}

}
