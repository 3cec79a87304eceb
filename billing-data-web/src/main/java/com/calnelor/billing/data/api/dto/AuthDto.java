package com.calnelor.billing.data.api.dto;

/**
 * 认证业务数据
 */
public class AuthDto extends BaseDataDto {
}
