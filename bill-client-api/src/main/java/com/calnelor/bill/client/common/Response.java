/*
 * Generic reply envelope for open interfaces, holding a code, a message and a typed result; ok()
 * builds the success form.
 */
package com.calnelor.bill.client.common;

import lombok.Data;

/**
 * 开放接口响应.
 */
@Data
public class Response<T> {

    public static final String SUCCESS = "1";

    private String code;

    private String message;

    private T result;

    /**
     * The code is always SUCCESS, while the message and data are stored as given, null included.
     */
    public static <T> Response<T> ok(String message, T data) {
        Response<T> response = new Response<>();
        response.setCode(SUCCESS);
        response.setMessage(message);
        response.setResult(data);
        return response;
    }
}
