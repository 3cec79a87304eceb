package com.calnelor.billing.data.api.dto.integration;

import com.calnelor.billing.data.api.dto.BaseDataDto;

/**
 * 集成平台认证业务数据
 */
public class AuthInDto extends BaseDataDto {
}
