/*
 * One row of an account's transaction history. PageUtil converts the AccountTransactionBO rows
 * from the transaction page query into this type inside AccountController.queryAccountTransaction.
 */
package com.calnelor.bill.account.api.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 账户流水
 */
@Data
@ApiModel(description = "账户流水")
public class AccountTransactionQueryVo {

    @ApiModelProperty(value = "流水id")
    private Long id;

    @ApiModelProperty(value = "账户id")
    private Long accountId;

    @ApiModelProperty(value = "交易类型")
    private String transactionType;

    @ApiModelProperty(value = "业务编号")
    private String businessNo;

    /**
     * amount is the total of the transaction.
     */
    @ApiModelProperty(value = "交易金额")
    private BigDecimal amount;

    /**
     * The three change fields split the movement by source: recharge balance, award balance and
     * credit limit.
     */
    @ApiModelProperty(value = "充值余额变动")
    private BigDecimal useRechargeAmount;

    @ApiModelProperty(value = "赠送余额变动")
    private BigDecimal useAwardAmount;

    @ApiModelProperty(value = "授信额度变动")
    private BigDecimal useCreditLimit;

    @ApiModelProperty(value = "产品线id")
    private String appId;

    @ApiModelProperty(value = "产品线名称")
    private String appName;

    @ApiModelProperty(value = "交易时间")
    private Date createTime;
}
