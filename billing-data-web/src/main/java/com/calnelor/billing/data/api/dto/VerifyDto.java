package com.calnelor.billing.data.api.dto;

/**
 * 验真业务数据
 */
public class VerifyDto extends BaseDataDto {
}
