/*
 * Direct recharge of one account, keyed by a recharge business number. Before calling the recharge
 * service, AccountController checks the account against the tenant with findAccount.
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
 * 账户充值
 */
@Data
@ApiModel(description = "账户充值")
public class RechargeDTO {

    @NotNull
    @ApiModelProperty(value = "账户id")
    private Long accountId;

    @NotBlank
    @ApiModelProperty(value = "充值业务编号")
    private String rechargeBusinessNo;

    @NotNull
    @Positive
    @ApiModelProperty(value = "充值金额")
    private BigDecimal rechargeAmount;
}
