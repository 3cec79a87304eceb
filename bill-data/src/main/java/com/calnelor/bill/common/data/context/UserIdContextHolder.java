package com.calnelor.bill.common.data.context;

import com.calnelor.bill.common.data.handler.CustomizeMetaObjectHandler;

public class UserIdContextHolder {

    /**
     * Child threads copy the value when created; a thread never set, or cleared, reads the
     * default user id.
     */
    private static final InheritableThreadLocal<Long> inheritable_user_id = new InheritableThreadLocal<Long>() {
        @Override
        protected Long initialValue() {
            return CustomizeMetaObjectHandler.DEFAULT_USER_ID;
        }
    };

    public static void set(Long userId) {
        inheritable_user_id.set(userId);
    }

    public static Long getUserId() {
        return inheritable_user_id.get();
    }

    public static void clear() {
        inheritable_user_id.remove();
    }
}
