/*
 * Keeps a trace id per thread in one static InheritableThreadLocal, and a new thread copies its
 * creator's value once, when it is created.
 */
package com.calnelor.bill.core.util;

/**
 * 链路id上下文, 子线程创建时复制父线程的值; 未设置或清除后为null.
 */
public class InheritableTraceContextHolder {

    private static final InheritableThreadLocal<String> inheritable_trace_id = new InheritableThreadLocal<>();

    public static void set(String traceId) {
        inheritable_trace_id.set(traceId);
    }

    public static String getTrace() {
        return inheritable_trace_id.get();
    }

    /**
     * Pooled threads keep their value until this is called.
     */
    public static void clear() {
        inheritable_trace_id.remove();
    }
}
