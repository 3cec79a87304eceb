/*
 * Account entity holding the recharge and award balances, the credit limit, the frozen amount and
 * the status. Its optimistic-lock version comes from AbstractVersionEntity, and AccountVo exposes
 * the same fields.
 */
package com.calnelor.bill.account.entity;

import com.calnelor.bill.common.data.support.AbstractVersionEntity;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 账户, 余额变动受乐观锁保护.
 */
@Getter
@Setter
public class Account extends AbstractVersionEntity {

    private Long id;

    /**
     * The tenant id against which findAccount checks each account.
     */
    private Long tenantId;

    private String accountNo;

    private String accountName;

    private Long appId;

    private String appName;

    /**
     * 充值余额
     */
    private BigDecimal rechargeBalance;

    /**
     * 赠送余额
     */
    private BigDecimal awardBalance;

    /**
     * 可用授信额度
     */
    private BigDecimal creditLimit;

    /**
     * 冻结金额
     */
    private BigDecimal frozenAmount;

    /**
     * 状态, 见 Status
     */
    private Integer status;
}
