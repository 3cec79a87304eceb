package com.calnelor.bill.common.data.support;

/**
 * <p>
 * 删除相关
 * </p>
 *
*/
public class LogicDeleted {
    /**
     * 删除
     */
    public static final boolean DELETED = true;
    /**
     * 正常
     */
    public static final boolean NO_DELETED = false;
}
