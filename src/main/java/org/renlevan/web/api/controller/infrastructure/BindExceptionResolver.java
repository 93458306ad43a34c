/*
 * Turns failed data binding and failed validation of request arguments into a RestError that is
 * sent as the 400 response body. Both handlers take the BindingResult out of their exception and
 * pass it to one shared builder. The builder sets fixed status and message fields, then adds one
 * entry for each global error and one for each field error, resolving each text through the
 * injected MessageSource for the request locale.
 */
package org.renlevan.web.api.controller.infrastructure;

import java.util.Locale;

import javax.inject.Inject;

import org.renlevan.api.RestError;
import org.springframework.context.MessageSource;
import org.springframework.context.NoSuchMessageException;
import org.springframework.http.HttpStatus;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * Error validation BindingResult errors converted to
 * {@link org.renlevan.api.RestError} model. Messages are resolved through the
 * {@link MessageSource} for the request locale.
 * 
 */
@ControllerAdvice
public class BindExceptionResolver {

	@Inject
	private MessageSource messageSource;

	@ExceptionHandler
	@ResponseBody
	@ResponseStatus(value = HttpStatus.BAD_REQUEST)
	public RestError resolveBindingException(BindException bindException, Locale locale) {
		BindingResult bindingResult = bindException.getBindingResult();
		return getRestError(bindingResult, locale);
	}

	@ExceptionHandler
	@ResponseBody
	@ResponseStatus(value = HttpStatus.BAD_REQUEST)
	public RestError resolveBindingException(MethodArgumentNotValidException methodArgumentNotValidException, Locale locale) {
		BindingResult bindingResult = methodArgumentNotValidException.getBindingResult();
		return getRestError(bindingResult, locale);
	}

	private RestError getRestError(BindingResult bindingResult, Locale locale) {
		RestError restError = new RestError();
		restError.setStatusCode(HttpStatus.BAD_REQUEST.value());
		restError.setHttpStatus(HttpStatus.BAD_REQUEST);
		restError.setMessage("Validation failed");
		restError.setDeveloperMessage("Please check validation messages in objectError and fieldError");

		// Global errors are added before field errors. The message source tries an error's codes
		// in order and then its default message, and it throws only when neither gives a text; in
		// that case the error's own code is used instead.
		for (ObjectError objectError : bindingResult.getGlobalErrors()) {
			try {
				String message = messageSource.getMessage(objectError, locale);
				restError.addObjectError(message);
			} catch (NoSuchMessageException e) {
				restError.addObjectError(objectError.getCode());
			}
		}
		for (FieldError fieldError : bindingResult.getFieldErrors()) {
			String fieldName = fieldError.getField();
			// Each message is stored under the name of the field that failed. For example, a
			// failed check on the field "email" is stored under "email", with the text the message
			// source resolved for it.
			String message = messageSource.getMessage(fieldError, locale);
			restError.addFieldError(fieldName, message);
		}
		return restError;
	}

}
