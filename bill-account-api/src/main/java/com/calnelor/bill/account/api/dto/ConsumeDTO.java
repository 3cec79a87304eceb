/*
 * Request to spend money from an account for one business operation, identified by businessNo.
 * AccountController passes it with the tenant id to the account service's consume call.
 */
package com.calnelor.bill.account.api.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Positive;

import lombok.Data;

/**
 * 账户消费
 */
@Data
@ApiModel(description = "账户消费")
public class ConsumeDTO {

    @NotNull
    @ApiModelProperty(value = "账户id")
    private Long accountId;

    @NotBlank
    @ApiModelProperty(value = "消费业务编号")
    private String businessNo;

    @NotNull
    @Positive
    @ApiModelProperty(value = "消费金额")
    private BigDecimal amount;

    /**
     * This is a String here, while CreateAccountDTO and AccountVo type the product line id as
     * Long.
     */
    @ApiModelProperty(value = "产品线id")
    private String appId;

    @ApiModelProperty(value = "产品线名称")
    private String appName;
}
