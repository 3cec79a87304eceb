/*
 * Carries one overall message and a map from "objectName:fieldName" keys to WebFieldError entries;
 * repeated setWebFieldError calls fill the map and merge errors that fall on the same field.
 */
package com.calnelor.bill.core.exception;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * WebGlobalError.
 *
 */
public class WebGlobalError implements Serializable {

    private String message;
    private Map<String, WebFieldError> fieldErrors;

    public WebGlobalError(final String message, final int size) {
        this.message = message;
        this.fieldErrors = new HashMap<>(size);
    }

    public WebFieldError setWebFieldError(final String objectName, final String fieldName, final String message) {
        // computeIfAbsent creates an entry only for the first error under a key; later calls for
        // the same object and field, e.g. key "order:amount", reuse that entry, add another
        // message and return it.
        WebFieldError webFieldError = fieldErrors.computeIfAbsent(
                objectName + Separator.COLON + fieldName, key -> new WebFieldError(objectName, fieldName, 1));

        webFieldError.setMessage(message);
        return webFieldError;
    }

    public String getMessage() {
        return this.message;
    }

    public Map<String, WebFieldError> getFieldErrors() {
        return this.fieldErrors;
    }

    @Override
    public String toString() {
        return "WebGlobalError(message=" + this.getMessage() + ", fieldErrors=" + this.getFieldErrors() + ")";
    }
}
