package com.calnelor.billing.data.api.dto;

/**
 * 识别业务数据
 */
public class OcrDto extends BaseDataDto {
}
