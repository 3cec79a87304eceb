/*
 * Sets an account's credit limit. AccountController forwards it with the tenant id to the account
 * service's creditLimit call.
 */
package com.calnelor.bill.account.api.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.PositiveOrZero;

import lombok.Data;

/**
 * 授信额度
 */
@Data
@ApiModel(description = "授信额度")
public class CreditDTO {

    @NotNull
    @ApiModelProperty(value = "账户id")
    private Long accountId;

    @NotNull
    @PositiveOrZero
    @ApiModelProperty(value = "授信额度")
    private BigDecimal creditLimit;
}
