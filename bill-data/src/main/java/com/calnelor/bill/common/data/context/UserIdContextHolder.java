package com.calnelor.bill.common.data.context;

public class UserIdContextHolder {

    /**
     * Child threads copy the value when created; a thread never set, or cleared, reads 1.
     */
    private static final InheritableThreadLocal<Long> inheritable_user_id = new InheritableThreadLocal<Long>() {
        @Override
        protected Long initialValue() {
            return 1L;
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
