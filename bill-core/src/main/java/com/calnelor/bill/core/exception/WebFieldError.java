/*
 * Holds every validation message reported for one field of one bound object, in the order they are
 * added; WebGlobalError creates one for each object-and-field pair and appends to it.
 */
package com.calnelor.bill.core.exception;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * WebFieldError.
 *
 */
public class WebFieldError implements Serializable {

    private static final int MESSAGE_DEFAULT_SIZE = 3;

    private String objectName;
    private String fieldName;
    private List<String> messages;

    public WebFieldError(final String objectName, final String fieldName, final int size) {
        this.objectName = objectName;
        this.fieldName = fieldName;
        // size is only the list's starting capacity; the list grows as setMessage or setMessages
        // add more.
        this.messages = new ArrayList<>(size);
    }


    /**
     * Appends to the existing messages rather than replacing them, and returns this so calls can
     * be chained.
     */
    public WebFieldError setMessage(final String message) {
        this.messages.add(message);
        return this;
    }

    public WebFieldError setMessages(final List<String> messages) {
        this.messages.addAll(messages);
        return this;
    }


    public void setObjectName(final String objectName) {
        this.objectName = objectName;
    }

    public void setFieldName(final String fieldName) {
        this.fieldName = fieldName;
    }

    public String getObjectName() {
        return this.objectName;
    }

    public String getFieldName() {
        return this.fieldName;
    }

    /**
     * Returns the internal list itself, so changes a caller makes show up in this object.
     */
    public List<String> getMessages() {
        return this.messages;
    }

    @Override
    public String toString() {
        return "WebFieldError(objectName=" + this.getObjectName() + ", fieldName=" + this.getFieldName() + ", messages=" + this.getMessages() + ")";
    }
}
