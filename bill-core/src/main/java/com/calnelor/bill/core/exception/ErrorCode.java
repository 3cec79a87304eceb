package com.calnelor.bill.core.exception;

/**
 * ErrorCode.
 *
 */
public final class ErrorCode {

    /**
     * unknown.
     */
    public static final String UNKNOWN_ERROR = "unknown";

    /**
     * 参数校验错误.
     */
    public static final String INVALID_PARAMS = "参数校验格式错误";

}
