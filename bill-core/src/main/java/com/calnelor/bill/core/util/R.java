package com.calnelor.bill.core.util;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * 响应信息主体.
 *
 */
@Getter
@Setter
@Accessors(chain = true)
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ApiModel(value = "响应信息主体")
public class R<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final String SUCCESS = "BLACZZ0200";
    public static final String PARAM_ERROR = "BLACZZ0400";
    public static final String NOT_FOUND = "BLACZZ0404";
    public static final String SYSTEM_ERROR = "BLACZZ0500";

    @ApiModelProperty(value = "返回标记：成功标记='BLACZZ0200'，失败标记='其它CODE'")
    private String code;


    @ApiModelProperty(value = "返回信息")
    private String message;


    @ApiModelProperty(value = "数据")
    private T result;
    
    @ApiModelProperty(value = "链路id")
    private String traceId = InheritableTraceContextHolder.getTrace();

    public static <T> R<T> ok() {
        return restResult(null, SUCCESS, null);
    }

    public static <T> R<T> ok(String msg) {
        return restResult(null, SUCCESS, msg);
    }

    public static <T> R<T> ok(T data) {
        return restResult(data, SUCCESS, null);
    }

    public static <T> R<T> ok(T data, String msg) {
        return restResult(data, SUCCESS, msg);
    }

    public static <T> R<T> notFound() {
        return restResult(null, NOT_FOUND, null);
    }

    public static <T> R<T> badRequest() {
        return restResult(null, PARAM_ERROR, null);
    }

    public static <T> R<T> failed() {
        return restResult(null, SYSTEM_ERROR, null);
    }

    public static <T> R<T> failed(String msg) {
        return restResult(null, SYSTEM_ERROR, msg);
    }

    public static <T> R<T> failed(T data) {
        return restResult(data, SYSTEM_ERROR, null);
    }

    public static <T> R<T> failed(T data, String msg) {
        return restResult(data, SYSTEM_ERROR, msg);
    }

    private static <T> R<T> restResult(T data, String code, String msg) {
        R<T> apiResult = new R<>();
        apiResult.setCode(code);
        apiResult.setResult(data);
        apiResult.setMessage(msg);
        return apiResult;
    }
}
