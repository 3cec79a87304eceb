/*
 * Refund of a positive amount to an account, identified by a business number. AccountController
 * passes it with the tenant id to the account service's refund call.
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
 * 交易退款
 */
@Data
@ApiModel(description = "交易退款")
public class RefundDTO {

    @NotNull
    @ApiModelProperty(value = "账户id")
    private Long accountId;

    @NotBlank
    @ApiModelProperty(value = "退款业务编号")
    private String businessNo;

    @NotNull
    @Positive
    @ApiModelProperty(value = "退款金额")
    private BigDecimal amount;
}
