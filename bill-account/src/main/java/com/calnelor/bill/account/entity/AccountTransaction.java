/*
 * One ledger row per change to an account, written by the account service with the signed parts it
 * added to the recharge balance, the award balance and the credit limit.
 */
package com.calnelor.bill.account.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * 账户流水, 三个变动金额带符号.
 */
@Getter
@Setter
public class AccountTransaction implements Serializable {

    private Long id;

    private Long accountId;

    /**
     * TransactionTypeEnum 的 code
     */
    private String transactionType;

    private String businessNo;

    private BigDecimal amount;

    private BigDecimal useRechargeAmount;

    private BigDecimal useAwardAmount;

    private BigDecimal useCreditLimit;

    private String appId;

    private String appName;

    private Date createTime;
}
