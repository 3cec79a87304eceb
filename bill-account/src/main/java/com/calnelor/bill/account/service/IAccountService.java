/*
 * Contract for tenant accounts and their money: opening, search, recharge through payment orders
 * or messages, consumption with rollback, refunds, status, freezing and credit limit. Every
 * balance change goes through updateBalance, which also writes the matching ledger row.
 */
package com.calnelor.bill.account.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.bill.account.api.dto.ConsumeDTO;
import com.calnelor.bill.account.api.dto.CreateAccountDTO;
import com.calnelor.bill.account.api.dto.CreditDTO;
import com.calnelor.bill.account.api.dto.FreezeDTO;
import com.calnelor.bill.account.api.dto.RechargeDTO;
import com.calnelor.bill.account.api.dto.RefundDTO;
import com.calnelor.bill.account.api.dto.RollbackDTO;
import com.calnelor.bill.account.api.vo.AccountVo;
import com.calnelor.bill.account.bo.UpdateBalanceBean;
import com.calnelor.bill.account.entity.Account;

import java.math.BigDecimal;
import java.util.Map;

public interface IAccountService {

    AccountVo createAccount(Long tenantId, CreateAccountDTO createAccountDTO);

    IPage<Account> findListByPage(Long tenantId, Long appId, String appName, String accountName, Long accountId, String accountNo,
            Integer pageNum, Integer pageSize);

    /**
     * 租户的账户, 不存在或属于其他租户时抛出 ParameterException; tenantId 为空时不限租户(支付消息).
     */
    Account findAccount(Long tenantId, Long accountId);

    /**
     * Has no tenant argument; the implementation finds the account by id alone.
     */
    AccountVo recharge(RechargeDTO rechargeDTO);

    Map createRechargeOrder(Long tenantId, Long accountId, BigDecimal amount);

    /**
     * Draws the amount from the recharge balance, then the award balance, then the credit limit.
     */
    AccountVo consume(Long tenantId, ConsumeDTO consumeDTO);

    /**
     * Reverses one earlier consumption, found by its business number, at most once.
     */
    AccountVo rollback(Long tenantId, RollbackDTO rollbackDTO);

    AccountVo refund(Long tenantId, RefundDTO refundDTO);

    AccountVo changeStatus(Long tenantId, Long accountId, Integer status);

    /**
     * Sets the frozen amount outright rather than adding to it.
     */
    AccountVo frozen(Long tenantId, FreezeDTO freezeDTO);

    /**
     * Sets the credit limit outright; consumption later lowers the same field.
     */
    AccountVo creditLimit(Long tenantId, CreditDTO creditDTO);

    /**
     * 唯一的余额变动入口: 按带符号的三部分金额更新账户并记录流水.
     */
    AccountVo updateBalance(Account account, UpdateBalanceBean updateBalanceBean);
}
