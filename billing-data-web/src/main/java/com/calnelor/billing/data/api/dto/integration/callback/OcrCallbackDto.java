package com.calnelor.billing.data.api.dto.integration.callback;

import com.calnelor.billing.data.api.dto.BaseDataDto;

/**
 * 集成平台识别业务数据回调
 */
public class OcrCallbackDto extends BaseDataDto {
}
