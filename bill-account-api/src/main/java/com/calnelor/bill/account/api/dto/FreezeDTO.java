/*
 * Sets the frozen amount on an account. AccountController forwards it with the tenant id to the
 * account service's frozen call.
 */
package com.calnelor.bill.account.api.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.PositiveOrZero;

import lombok.Data;

/**
 * 冻结金额
 */
@Data
@ApiModel(description = "冻结金额")
public class FreezeDTO {

    @NotNull
    @ApiModelProperty(value = "账户id")
    private Long accountId;

    @NotNull
    @PositiveOrZero
    @ApiModelProperty(value = "冻结金额")
    private BigDecimal frozenAmount;
}
