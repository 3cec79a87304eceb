/*
 * Turns exceptions that escape Spring MVC controllers into R response bodies, each built with
 * R.failed, while the annotation on each handler sets the HTTP status: 500 for general exceptions,
 * and 400 for runtime exceptions and for binding or validation exceptions. Spring picks the
 * handler whose declared exception type is closest to the thrown one. Both validation handlers
 * pass the BindingResult to globalError, which builds a WebGlobalError through processGlobalError
 * and getGlobalErrorMessage, logs it and wraps it with its message.
 */
package com.calnelor.bill.core.exception;

import com.calnelor.bill.core.util.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.support.DefaultMessageSourceResolvable;
import org.springframework.http.HttpStatus;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 异常处理器.
 */
@RestControllerAdvice
public class GlobalExceptionHandlerResolver {
    private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandlerResolver.class);

    /**
     * 全局异常捕捉处理
     */
    @ExceptionHandler(value = Exception.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public R handleGlobalException(Exception e) {
        // Passing the exception after the placeholder values makes SLF4J log its stack trace too.
        log.error("全局异常信息 ex={}", e.getMessage(), e);
        return R.failed(e.getLocalizedMessage());
    }

    /**
     * Runtime exceptions with no closer handler end here instead of in handleGlobalException, so
     * they get status 400 rather than 500; the client receives the exception's localized message.
     */
    @ExceptionHandler(value = {RuntimeException.class, })
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    public R handleBizException(RuntimeException e) {
        log.error("业务异常信息 ex={}", e.getMessage(), e);
        return R.failed(e.getLocalizedMessage());
    }

    /**
     * bean post request 参数校验错误处理.
     *
     * @param e MethodArgumentNotValidException
     * @return R WebGlobalError
     */
    @ExceptionHandler(value = MethodArgumentNotValidException.class)
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    public R<WebGlobalError> handleBodyValidException(MethodArgumentNotValidException e) {
        // On a null exception the reply carries only the UNKNOWN_ERROR text and no field details.
        if (null == e) {
            log.warn("message: {}, httpStatus: {}", ErrorCode.UNKNOWN_ERROR, HttpStatus.INTERNAL_SERVER_ERROR.value());

            return R.failed(ErrorCode.UNKNOWN_ERROR);
        }

        return globalError(e.getBindingResult(), e);
    }


    /**
     * Groups the field errors by object and field into a WebGlobalError. The errors are sorted by
     * default message, then by field name, so each field's message list keeps that order; e.g.
     * amount "must not be null", name "must not be blank", amount "must be positive" give amount
     * ["must be positive", "must not be null"] and name ["must not be blank"]. The map is a
     * HashMap, so the order of fields is not kept.
     */
    protected WebGlobalError processGlobalError(BindingResult bindingResult) {

        final String globalMessage = getGlobalErrorMessage(bindingResult);

        // The errors are sorted in place below, so they go into a separate mutable list rather
        // than the one the BindingResult returns.
        List<FieldError> fieldErrors = new ArrayList<>(bindingResult.getFieldErrors());
        // The count is only an initial capacity for the map; the map can hold fewer entries,
        // because several errors on one field share an entry.
        final WebGlobalError globalError = new WebGlobalError(globalMessage, fieldErrors.size());

        Collections.sort(fieldErrors,
                Comparator.<FieldError, String>comparing(DefaultMessageSourceResolvable::getDefaultMessage)
                        .thenComparing(FieldError::getField));

        for (FieldError fieldError : fieldErrors) {
            globalError.setWebFieldError(fieldError.getObjectName(), fieldError.getField(),
                    fieldError.getDefaultMessage());
        }

        return globalError;
    }

    /**
     * Uses the object-level error reported for the binding result; when there is none, or its
     * message is blank, it returns the generic INVALID_PARAMS text instead.
     */
    protected String getGlobalErrorMessage(BindingResult bindingResult) {
        final ObjectError objectError = bindingResult.getGlobalError();
        if (null == objectError) {
            return ErrorCode.INVALID_PARAMS;
        }
        return StringUtils.defaultIfBlank(objectError.getDefaultMessage(), ErrorCode.INVALID_PARAMS);
    }

    /**
     * Builds one flat string instead of the structured WebGlobalError: each sorted error adds its
     * field name followed directly by its message, joined by commas, e.g. "amountmust be
     * positive,namemust not be blank"; with no field errors it returns INVALID_PARAMS.
     */
    @Deprecated
    protected String processFieldError(BindingResult bindingResult) {
        List<FieldError> fieldErrors = new ArrayList<>(bindingResult.getFieldErrors());
        Collections.sort(fieldErrors,
                Comparator.<FieldError, String>comparing(DefaultMessageSourceResolvable::getDefaultMessage)
                        .thenComparing(FieldError::getField));

        StringBuilder messageBuilder = new StringBuilder();

        for (Iterator<FieldError> iterator = fieldErrors.iterator(); iterator.hasNext(); ) {
            FieldError fieldError = iterator.next();
            messageBuilder.append(fieldError.getField()).append(fieldError.getDefaultMessage());

            // The comma is added only while another error follows, so the string has no trailing
            // separator.
            if (iterator.hasNext()) {
                messageBuilder.append(Separator.COMMA);
            }
        }

        String message;
        if (0 == messageBuilder.length()) {
            message = ErrorCode.INVALID_PARAMS;
        } else {
            message = messageBuilder.toString();
        }

        return message;
    }

    /**
     * The response message is the global message and the per-field details go in the result; the
     * body code is SYSTEM_ERROR, because R.failed sets it, even though the calling handlers
     * declare status 400.
     */
    protected R<WebGlobalError> globalError(BindingResult bindingResult, Exception e) {
        WebGlobalError webGlobalError = processGlobalError(bindingResult);
        log.warn("globalError:{}", webGlobalError.toString(), e);

        return R.failed(webGlobalError, webGlobalError.getMessage());
    }

    /**
     * field_default request 参数校验错误处理.
     *
     * @param e BindException
     * @return R WebGlobalError
     */
    @ExceptionHandler(BindException.class)
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    public R bindExceptionHandler(BindException e) {
        if (null == e) {
            log.warn("message: {}, httpStatus: {}", ErrorCode.UNKNOWN_ERROR, HttpStatus.INTERNAL_SERVER_ERROR.value());

            return R.failed(ErrorCode.UNKNOWN_ERROR);
        }

        // Takes the same globalError path as handleBodyValidException, so both kinds of binding
        // failure give the same response shape.
        return globalError(e.getBindingResult(), e);
    }
}
