/*
 * Unchecked error the services throw on unknown records or refused operations.
 */
package com.calnelor.bill.account.exception;

/**
 * 业务参数错误, 以400返回.
 */
public class ParameterException extends RuntimeException {

    public ParameterException(String message) {
        super(message);
    }
}
