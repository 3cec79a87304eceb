package com.calnelor.billing.data.api.dto;

/**
 * 开票业务数据
 */
public class InvoiceDto extends BaseDataDto {
}
