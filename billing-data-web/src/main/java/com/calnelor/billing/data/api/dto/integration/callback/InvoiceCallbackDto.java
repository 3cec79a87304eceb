package com.calnelor.billing.data.api.dto.integration.callback;

import com.calnelor.billing.data.api.dto.BaseDataDto;

/**
 * 集成平台开票业务数据回调
 */
public class InvoiceCallbackDto extends BaseDataDto {
}
