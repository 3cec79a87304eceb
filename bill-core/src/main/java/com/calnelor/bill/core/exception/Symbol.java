package com.calnelor.bill.core.exception;

/**
 * Symbol.
 *
 */
public interface Symbol {
    /**
     * getCode.
     *
     * @return code
     */
    String getCode();

    /**
     * getMessage.
     *
     * @return message
     */
    String getMessage();
}
