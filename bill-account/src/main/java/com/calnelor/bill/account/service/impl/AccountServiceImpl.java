/*
 * Holds account balances and the ledger. Each account has a recharge balance, an award balance, a
 * credit limit and a frozen amount; recharge, consume, rollback, refund and approved adjustments
 * all go through updateBalance, which adds three signed parts to the first three fields, saves the
 * account with a zero-row check and then writes an AccountTransaction carrying the same parts.
 * consume splits an amount across the parts, and rollback finds that consume row by business
 * number and adds its parts back negated. Status, freeze and credit changes save the account
 * directly and write no ledger row.
 */
package com.calnelor.bill.account.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.bill.account.api.dto.ConsumeDTO;
import com.calnelor.bill.account.api.dto.CreateAccountDTO;
import com.calnelor.bill.account.api.dto.CreditDTO;
import com.calnelor.bill.account.api.dto.FreezeDTO;
import com.calnelor.bill.account.api.dto.RechargeDTO;
import com.calnelor.bill.account.api.dto.RefundDTO;
import com.calnelor.bill.account.api.dto.RollbackDTO;
import com.calnelor.bill.account.api.enums.TransactionTypeEnum;
import com.calnelor.bill.account.api.vo.AccountVo;
import com.calnelor.bill.account.bo.UpdateBalanceBean;
import com.calnelor.bill.account.dao.AccountMapper;
import com.calnelor.bill.account.entity.Account;
import com.calnelor.bill.account.entity.AccountTransaction;
import com.calnelor.bill.account.exception.ParameterException;
import com.calnelor.bill.account.service.IAccountService;
import com.calnelor.bill.account.service.IAccountTransactionService;
import com.calnelor.bill.account.utils.HttpUtil;
import com.calnelor.bill.common.data.support.Status;
import com.calnelor.bill.core.util.IdUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AccountServiceImpl extends ServiceImpl<AccountMapper, Account> implements IAccountService {

    /**
     * Writes ledger rows and finds earlier consume and rollback rows for an account.
     */
    @Autowired
    private IAccountTransactionService accountTransactionService;

    /**
     * Base URL read from bill.pay.base-url, passed to HttpUtil when a recharge order is created.
     */
    @Value("${bill.pay.base-url}")
    private String payBaseUrl;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public AccountVo createAccount(Long tenantId, CreateAccountDTO createAccountDTO) {
        Account account = new Account();
        // Copies matching DTO fields first; the lines below then overwrite id, tenant, the four
        // amounts and status, so the DTO cannot preset them.
        BeanUtils.copyProperties(createAccountDTO, account);
        account.setId(IdUtil.nextId());
        account.setTenantId(tenantId);
        // All four amounts start at zero because consume and updateBalance call add on them, which
        // a null field would break.
        account.setRechargeBalance(BigDecimal.ZERO);
        account.setAwardBalance(BigDecimal.ZERO);
        account.setCreditLimit(BigDecimal.ZERO);
        account.setFrozenAmount(BigDecimal.ZERO);
        // New accounts start valid, the state consume requires.
        account.setStatus(Status.VALID);
        baseMapper.insert(account);
        // The opening is recorded as an OPEN ledger row carrying only type and app, with the app
        // id turned into text; no amount parts are set here.
        addTransaction(account, UpdateBalanceBean.builder().transactionType(TransactionTypeEnum.OPEN)
                .appId(String.valueOf(account.getAppId())).appName(account.getAppName()).build());
        return toVo(account);
    }

    @Override
    public IPage<Account> findListByPage(Long tenantId, Long appId, String appName, String accountName, Long accountId, String accountNo,
            Integer pageNum, Integer pageSize) {
        QueryWrapper<Account> condition = new QueryWrapper<>();
        condition.eq("tenant_id", tenantId);
        // app_id is matched without a null guard, while the name, id and number filters apply only
        // when given.
        condition.eq("app_id", appId);
        condition.like(StringUtils.isNotBlank(appName), "app_name", appName);
        condition.like(StringUtils.isNotBlank(accountName), "account_name", accountName);
        condition.eq(accountId != null, "id", accountId);
        condition.eq(StringUtils.isNotBlank(accountNo), "account_no", accountNo);
        condition.orderByDesc("id");
        return baseMapper.selectPage(new Page<>(pageNum, pageSize), condition);
    }

    @Override
    public Account findAccount(Long tenantId, Long accountId) {
        Account account = baseMapper.selectOne(new QueryWrapper<Account>().eq("id", accountId)
                .eq(tenantId != null, "tenant_id", tenantId));
        if (account == null) {
            throw new ParameterException("账户不存在!");
        }
        return account;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public AccountVo recharge(RechargeDTO rechargeDTO) {
        // Looked up with a null tenant, so any tenant's account id is accepted; the recharge
        // business number becomes the ledger row's business number, and only the recharge part is
        // set.
        return updateBalance(findAccount(null, rechargeDTO.getAccountId()), UpdateBalanceBean.builder().useRechargeAmount(rechargeDTO.getRechargeAmount())
                .transactionType(TransactionTypeEnum.RECHARGE).businessNo(rechargeDTO.getRechargeBusinessNo()).build());
    }

    @Override
    public Map createRechargeOrder(Long tenantId, Long accountId, BigDecimal amount) {
        // Checks the account against the tenant before the order call, so no order is requested
        // for a missing or foreign account.
        return HttpUtil.createRechargeOrder(payBaseUrl, findAccount(tenantId, accountId), amount);
    }

    /**
     * 依次使用充值余额、赠送余额、授信额度; 可用金额需扣除冻结金额.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public AccountVo consume(Long tenantId, ConsumeDTO consumeDTO) {
        Account account = findAccount(tenantId, consumeDTO.getAccountId());
        // Objects.equals keeps a null status from throwing; it counts as not valid.
        if (!Objects.equals(account.getStatus(), Status.VALID)) {
            throw new ParameterException("账户不可用!");
        }
        BigDecimal amount = consumeDTO.getAmount();
        // Available is recharge + award + credit − frozen. Example: recharge 100, award 0, credit
        // 50, frozen 0 gives 150, so a consume of 120 passes; with frozen 95 and credit 0, 100 −
        // 95 = 5 is less than 10 and is refused.
        BigDecimal available = account.getRechargeBalance().add(account.getAwardBalance()).add(account.getCreditLimit())
                .subtract(account.getFrozenAmount());
        if (available.compareTo(amount) < 0) {
            throw new ParameterException("账户余额不足!");
        }
        // Each part is capped at its balance floored at zero, so a negative balance contributes
        // nothing. Example with amount 120, recharge 100, award 0: useRecharge = min(120, 100) =
        // 100, useAward = min(20, 0) = 0, useCredit = 120 − 100 − 0 = 20, leaving credit 50 − 20 =
        // 30.
        BigDecimal useRecharge = amount.min(account.getRechargeBalance().max(BigDecimal.ZERO));
        BigDecimal useAward = amount.subtract(useRecharge).min(account.getAwardBalance().max(BigDecimal.ZERO));
        // Credit takes the remainder without a cap of its own.
        BigDecimal useCredit = amount.subtract(useRecharge).subtract(useAward);
        // Parts are negated because updateBalance adds them; the ledger row keeps these negative
        // values, which rollback later negates back.
        return updateBalance(account, UpdateBalanceBean.builder().useRechargeAmount(useRecharge.negate())
                .useAwardAmount(useAward.negate()).useCreditLimit(useCredit.negate())
                .transactionType(TransactionTypeEnum.CONSUME).businessNo(consumeDTO.getBusinessNo())
                .appId(consumeDTO.getAppId()).appName(consumeDTO.getAppName()).build());
    }

    /**
     * 按消费的业务编号原路退回消费时使用的三部分金额, 同一笔消费只能回滚一次.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public AccountVo rollback(Long tenantId, RollbackDTO rollbackDTO) {
        Account account = findAccount(tenantId, rollbackDTO.getAccountId());
        // Rollback needs the exact parts the consume used, so it reads them from that consume's
        // ledger row, matched by account, type and business number.
        AccountTransaction consume = findTransaction(account.getId(), TransactionTypeEnum.CONSUME, rollbackDTO.getBusinessNo());
        if (consume == null) {
            throw new ParameterException("消费记录不存在!");
        }
        // A ROLLBACK row with the same business number marks the consume as already reversed.
        if (findTransaction(account.getId(), TransactionTypeEnum.ROLLBACK, rollbackDTO.getBusinessNo()) != null) {
            throw new ParameterException("该消费已回滚!");
        }
        // Negating the stored negative parts gives positive ones. Example: a consume that stored
        // −100 recharge and −20 credit takes recharge from 0 back to 100 and credit from 30 back
        // to 50. App id and name are copied from the consume row.
        return updateBalance(account, UpdateBalanceBean.builder().useRechargeAmount(consume.getUseRechargeAmount().negate())
                .useAwardAmount(consume.getUseAwardAmount().negate()).useCreditLimit(consume.getUseCreditLimit().negate())
                .transactionType(TransactionTypeEnum.ROLLBACK).businessNo(rollbackDTO.getBusinessNo())
                .appId(consume.getAppId()).appName(consume.getAppName()).build());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public AccountVo refund(Long tenantId, RefundDTO refundDTO) {
        // Adds to the recharge balance only, with no lookup of an earlier consume. Example:
        // recharge 100, then refund 5, gives 105.
        return updateBalance(findAccount(tenantId, refundDTO.getAccountId()), UpdateBalanceBean.builder()
                .useRechargeAmount(refundDTO.getAmount()).transactionType(TransactionTypeEnum.REFUND)
                .businessNo(refundDTO.getBusinessNo()).build());
    }

    @Override
    public AccountVo changeStatus(Long tenantId, Long accountId, Integer status) {
        Account account = findAccount(tenantId, accountId);
        // The new status decides whether consume accepts the account: anything other than
        // Status.VALID is refused there.
        account.setStatus(status);
        return update(account);
    }

    @Override
    public AccountVo frozen(Long tenantId, FreezeDTO freezeDTO) {
        Account account = findAccount(tenantId, freezeDTO.getAccountId());
        // Replaces the frozen amount; consume subtracts it from available funds, and no balance or
        // ledger row changes here.
        account.setFrozenAmount(freezeDTO.getFrozenAmount());
        return update(account);
    }

    @Override
    public AccountVo creditLimit(Long tenantId, CreditDTO creditDTO) {
        Account account = findAccount(tenantId, creditDTO.getAccountId());
        // Replaces the credit limit outright; consume lowers this same field when it draws on
        // credit, and rollback raises it again.
        account.setCreditLimit(creditDTO.getCreditLimit());
        return update(account);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public AccountVo updateBalance(Account account, UpdateBalanceBean updateBalanceBean) {
        // Each part is added as signed: positive parts raise a field, negative ones lower it.
        account.setRechargeBalance(account.getRechargeBalance().add(updateBalanceBean.getUseRechargeAmount()));
        account.setAwardBalance(account.getAwardBalance().add(updateBalanceBean.getUseAwardAmount()));
        account.setCreditLimit(account.getCreditLimit().add(updateBalanceBean.getUseCreditLimit()));
        // Saved before the ledger row, so a zero-row update throws before any row is written;
        // within the transaction a failure in addTransaction also undoes the account update.
        AccountVo accountVo = update(account);
        addTransaction(account, updateBalanceBean);
        return accountVo;
    }

    /**
     * 乐观锁: 账户已被其他操作修改时不更新.
     */
    private AccountVo update(Account account) {
        // Zero rows updated turns into ParameterException, which rolls back the surrounding
        // transaction in the transactional callers.
        if (baseMapper.updateById(account) == 0) {
            throw new ParameterException("账户已被修改, 请重试!");
        }
        return toVo(account);
    }

    private void addTransaction(Account account, UpdateBalanceBean updateBalanceBean) {
        AccountTransaction transaction = new AccountTransaction();
        transaction.setAccountId(account.getId());
        // The enum's code, not its name, is stored.
        transaction.setTransactionType(updateBalanceBean.getTransactionType().getCode());
        transaction.setBusinessNo(updateBalanceBean.getBusinessNo());
        // The total comes from the bean; the three parts below are stored as given, signed.
        transaction.setAmount(updateBalanceBean.getTotalAmount());
        transaction.setUseRechargeAmount(updateBalanceBean.getUseRechargeAmount());
        transaction.setUseAwardAmount(updateBalanceBean.getUseAwardAmount());
        transaction.setUseCreditLimit(updateBalanceBean.getUseCreditLimit());
        transaction.setAppId(updateBalanceBean.getAppId());
        transaction.setAppName(updateBalanceBean.getAppName());
        // Stamped with the current time here.
        transaction.setCreateTime(new Date());
        accountTransactionService.add(transaction);
    }

    private AccountTransaction findTransaction(Long accountId, TransactionTypeEnum type, String businessNo) {
        // Passing false tells getOne not to throw when several rows match; it returns one of them,
        // or null when none do.
        return accountTransactionService.getOne(new QueryWrapper<AccountTransaction>().eq("account_id", accountId)
                .eq("transaction_type", type.getCode()).eq("business_no", businessNo), false);
    }

    private static AccountVo toVo(Account account) {
        AccountVo accountVo = new AccountVo();
        BeanUtils.copyProperties(account, accountVo);
        return accountVo;
    }
}
