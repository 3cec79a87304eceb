package com.calnelor.billing.data.api.dto.integration;

import com.calnelor.billing.data.api.dto.BaseDataDto;

/**
 * 集成平台开票业务数据
 */
public class InvoiceInDto extends BaseDataDto {
}
