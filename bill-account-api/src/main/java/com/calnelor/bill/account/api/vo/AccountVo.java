/*
 * Response view of an account. It is returned by create, query, recharge, consume, rollback,
 * refund, status change, freeze and credit-limit endpoints, so each of those operations replies
 * with the account's state.
 */
package com.calnelor.bill.account.api.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 账户信息
 */
@Data
@ApiModel(description = "账户信息")
public class AccountVo {

    @ApiModelProperty(value = "账户id")
    private Long id;

    @ApiModelProperty(value = "租户id")
    private Long tenantId;

    @ApiModelProperty(value = "账户号")
    private String accountNo;

    @ApiModelProperty(value = "账户名称")
    private String accountName;

    @ApiModelProperty(value = "产品线id")
    private Long appId;

    @ApiModelProperty(value = "产品线名称")
    private String appName;

    /**
     * The balances are kept apart: rechargeBalance holds paid-in money and awardBalance holds
     * granted money.
     */
    @ApiModelProperty(value = "充值余额")
    private BigDecimal rechargeBalance;

    @ApiModelProperty(value = "赠送余额")
    private BigDecimal awardBalance;

    /**
     * creditLimit and frozenAmount are set through CreditDTO and FreezeDTO respectively.
     */
    @ApiModelProperty(value = "授信额度")
    private BigDecimal creditLimit;

    @ApiModelProperty(value = "冻结金额")
    private BigDecimal frozenAmount;

    /**
     * Uses 1 for valid and 0 for invalid; AccountController.changeStatus sets it.
     */
    @ApiModelProperty(value = "状态 1有效 0无效")
    private Integer status;

    @ApiModelProperty(value = "创建时间")
    private Date createdDate;
}
