/*
 * Static helper turning a parameter map into a URL query string.
 */
package com.calnelor.bill.account.utils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Collectors;

public class AppUtil {

    /**
     * 转为 key=value&key=value, 值做URL编码.
     */
    public static String convertMapToUrlParams(Map<String, Object> params) {
        // Keys are not encoded and pair order follows the map's iteration; a null value becomes
        // the text null.
        return params.entrySet().stream()
                .map(e -> e.getKey() + "=" + URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
    }
}
