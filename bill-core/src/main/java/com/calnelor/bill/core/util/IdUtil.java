/*
 * Delegates to Hutool's snowflake generator, so each call returns a fresh 64-bit Long key.
 */
package com.calnelor.bill.core.util;

/**
 * 主键生成, 雪花算法.
 */
public class IdUtil {

    public static Long nextId() {
        return cn.hutool.core.util.IdUtil.getSnowflakeNextId();
    }
}
