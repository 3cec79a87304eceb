package com.calnelor.billing.data.api.enums;

/**
 * 上报数据的类型, 每种类型由同一清洗类清洗.
 */
public enum Type {
    /** 认证 */
    CERTIFICATE,
    /** 开票 */
    INVOICE,
    /** 识别 */
    OCR,
    /** 验真 */
    VERIFY,
    /** 文件 */
    FILE
}
