package com.calnelor.billing.data.api.dto;

/**
 * 文件业务数据
 */
public class FileDto extends BaseDataDto {
}
