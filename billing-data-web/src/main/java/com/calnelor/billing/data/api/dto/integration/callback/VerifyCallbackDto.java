package com.calnelor.billing.data.api.dto.integration.callback;

import com.calnelor.billing.data.api.dto.BaseDataDto;

/**
 * 集成平台验真业务数据回调
 */
public class VerifyCallbackDto extends BaseDataDto {
}
