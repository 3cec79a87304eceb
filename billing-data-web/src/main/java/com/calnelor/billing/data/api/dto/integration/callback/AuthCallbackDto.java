package com.calnelor.billing.data.api.dto.integration.callback;

import com.calnelor.billing.data.api.dto.BaseDataDto;

/**
 * 集成平台认证业务数据回调
 */
public class AuthCallbackDto extends BaseDataDto {
}
