package com.calnelor.bill.common.data.support;

/**
 * <p>
 * 状态相关(逻辑开关)
 * </p>
 *
*/
public class Status {
    /**
     * 有效
     */
    public static final int VALID = 1;
    /**
     * 无效
     */
    public static final int INVALID = 0;
}
