/*
 * Fixed table of response codes, each pairing a string code with a Chinese message; the
 * constructor stores both and the getters hand them back unchanged, so callers read a code and its
 * text from one constant.
 */
package com.calnelor.bill.account.api.enums;

/**
 * @功能说明：响应码
 */
public enum ResponseCodeEnum {
    SUCCESS("BLACZZ0200","请求成功"),

    PARAM_ERROR("BLACZZ0400","请求参数错误"),

    INVALID_USER("BLACZZ0401","非法用户"),

    FORBIDDEN_REQUEST("BLACZZ0403","权限不足，非法请求"),

    SERVER_ERROR("BLACZZ0500","服务器出现异常"),

    /**
     * The 1xxx codes are for failed third-party calls (timeout or error), kept apart from the
     * request and server codes above.
     */
    INVOCATION_TIMEOUT("BLACZZ1001","第三方调用超时"),

    INVOCATION_ERROR("BLACZZ1002","第三方调用异常");

    private String code;

    private String message;

    ResponseCodeEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode(){
        return this.code;
    }

    public String getMessage(){
        return this.message;
    }
}
