/*
 * Carries the body of an API error answer: a numeric status and its HttpStatus, a message for
 * users, one for developers, a link, and lists of object-level and field-level messages. Callers
 * fill it through the setters and the two add methods, and the getters hand out the live
 * collections for writing as JSON.
 */
package org.renlevan.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpStatus;

/**
 * The error model the REST API answers with, written as JSON.
 */
public class RestError {
    private int statusCode;
    private HttpStatus httpStatus;
    private String message;
    private String developerMessage;
    private String moreInfoUrl;
    private List<String> objectErrors = new ArrayList<>();
    /**
     * Keeps fields in the order of their first error, each with all of its messages.
     */
    private Map<String, List<String>> fieldErrors = new LinkedHashMap<>();

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public HttpStatus getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(HttpStatus httpStatus) {
        this.httpStatus = httpStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public void setDeveloperMessage(String developerMessage) {
        this.developerMessage = developerMessage;
    }

    public String getMoreInfoUrl() {
        return moreInfoUrl;
    }

    public void setMoreInfoUrl(String moreInfoUrl) {
        this.moreInfoUrl = moreInfoUrl;
    }

    public List<String> getObjectErrors() {
        return objectErrors;
    }

    public void addObjectError(String objectError) {
        objectErrors.add(objectError);
    }

    public Map<String, List<String>> getFieldErrors() {
        return fieldErrors;
    }

    /**
     * Creates the field's list on its first error, so addFieldError("name", "a") then
     * addFieldError("name", "b") gives name: [a, b].
     */
    public void addFieldError(String field, String fieldError) {
        if (!fieldErrors.containsKey(field)) {
            fieldErrors.put(field, new ArrayList<String>());
        }
        fieldErrors.get(field).add(fieldError);
    }
}
