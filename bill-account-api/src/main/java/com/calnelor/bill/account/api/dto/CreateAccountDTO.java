/*
 * Input for creating an account under a product line. AccountController passes it with the tenant
 * id to the account service, and the reply is the new account as an AccountVo.
 */
package com.calnelor.bill.account.api.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 新增账户
 */
@Data
@ApiModel(description = "新增账户")
public class CreateAccountDTO {

    @NotBlank
    @ApiModelProperty(value = "账户号")
    private String accountNo;

    @NotBlank
    @ApiModelProperty(value = "账户名称")
    private String accountName;

    /**
     * Typed Long, matching AccountVo.appId, whereas ConsumeDTO and BusinessConfigDTO carry appId
     * as a String.
     */
    @NotNull
    @ApiModelProperty(value = "产品线id")
    private Long appId;

    @ApiModelProperty(value = "产品线名称")
    private String appName;
}
