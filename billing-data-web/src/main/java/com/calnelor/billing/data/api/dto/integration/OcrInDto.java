package com.calnelor.billing.data.api.dto.integration;

import com.calnelor.billing.data.api.dto.BaseDataDto;

/**
 * 集成平台识别业务数据
 */
public class OcrInDto extends BaseDataDto {
}
