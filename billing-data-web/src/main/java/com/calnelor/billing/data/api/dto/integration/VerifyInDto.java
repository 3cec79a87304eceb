package com.calnelor.billing.data.api.dto.integration;

import com.calnelor.billing.data.api.dto.BaseDataDto;

/**
 * 集成平台验真业务数据
 */
public class VerifyInDto extends BaseDataDto {
}
