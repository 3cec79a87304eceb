package com.calnelor.billing.data.api.enums;

/**
 * 计费业务类型, 与上报数据的类型一一对应.
 */
public enum BizType {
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
