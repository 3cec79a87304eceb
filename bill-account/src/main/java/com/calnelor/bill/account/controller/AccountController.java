/*
 * REST endpoints for the account lifecycle: create, paged search, transaction history, recharge,
 * recharge order creation, consume, rollback, refund, status change, freezing and credit limit.
 * Balance operations delegate to IAccountService and reply with the account as an AccountVo. The
 * transaction history query and the direct recharge first call findAccount with the tenant id.
 * Their follow-up calls, the transaction search and recharge, receive no tenant, so this lookup is
 * the step that ties them to the caller's tenant.
 */
package com.calnelor.bill.account.controller;

import com.alibaba.fastjson.TypeReference;
import com.calnelor.bill.account.api.dto.ConsumeDTO;
import com.calnelor.bill.account.api.dto.CreateAccountDTO;
import com.calnelor.bill.account.api.dto.CreditDTO;
import com.calnelor.bill.account.api.dto.FreezeDTO;
import com.calnelor.bill.account.api.dto.RechargeDTO;
import com.calnelor.bill.account.api.dto.RefundDTO;
import com.calnelor.bill.account.api.dto.RollbackDTO;
import com.calnelor.bill.account.api.feign.AccountApi;
import com.calnelor.bill.account.api.vo.AccountTransactionQueryVo;
import com.calnelor.bill.account.api.vo.AccountVo;
import com.calnelor.bill.account.api.vo.PageVo;
import com.calnelor.bill.account.controller.search.AccountTransactionSearch;
import com.calnelor.bill.account.service.IAccountService;
import com.calnelor.bill.account.service.IAccountTransactionService;
import com.calnelor.bill.account.utils.PageUtil;
import com.calnelor.bill.core.util.R;

import io.swagger.annotations.Api;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "账户")
@RestController
public class AccountController implements AccountApi {

    /**
     * The account service handles account state and balance changes.
     */
    @Autowired
    private IAccountService accountService;

    /**
     * This service is used only for the paged transaction history.
     */
    @Autowired
    private IAccountTransactionService accountTransactionService;

    @Override
    public R<AccountVo> createAccount(Long tenantId, CreateAccountDTO createAccountDTO) {
        return R.ok(accountService.createAccount(tenantId, createAccountDTO));
    }

    /**
     * All filters, including app, account name, id and number, go to the service as given, and the
     * page is converted into a PageVo of AccountVo.
     */
    @Override
    public R<PageVo<AccountVo>> queryAccount(Long tenantId, Long appId, String appName, String accountName, Long accountId,
            String accountNo, Integer pageNum, Integer pageSize) {
        return R.ok(PageUtil.convertPageVo(accountService.findListByPage(tenantId, appId, appName, accountName, accountId, accountNo,
                pageNum, pageSize), new TypeReference<AccountVo>() {}));
    }

    @Override
    public R<PageVo<AccountTransactionQueryVo>> queryAccountTransaction(Long tenantId, Long appId, Long accountId,
            Date startDate, Date endDate, Integer pageNum, Integer pageSize) {
        // The returned account is discarded. The call runs before the search so that any failure
        // it raises stops the query before any transactions are read.
        accountService.findAccount(tenantId, accountId);
        // The search holds only the account id and date range, and the mapper receives it as its
        // search parameter.
        AccountTransactionSearch search = new AccountTransactionSearch();
        search.setAccountId(accountId);
        search.setStartDate(startDate);
        search.setEndDate(endDate);
        // The paged result is converted into PageVo of AccountTransactionQueryVo by PageUtil,
        // using the TypeReference for the element type.
        return R.ok(PageUtil.convertPageVo(accountTransactionService.findListByPage(search, pageNum, pageSize),
                new TypeReference<AccountTransactionQueryVo>() {}));
    }

    @Override
    public R<AccountVo> recharge(Long tenantId, RechargeDTO rechargeDTO) {
        // This runs before recharge because the recharge call below takes no tenant id; a failure
        // here stops the recharge.
        accountService.findAccount(tenantId, rechargeDTO.getAccountId());
        return R.ok(accountService.recharge(rechargeDTO));
    }

    /**
     * The raw R return type carries whatever createRechargeOrder returns for the tenant, account
     * and amount.
     */
    @Override
    public R rechargeCreateOrder(Long tenantId, Long accountId, BigDecimal amount) {
        return R.ok(accountService.createRechargeOrder(tenantId, accountId, amount));
    }

    @Override
    public R<AccountVo> consume(Long tenantId, ConsumeDTO consumeDTO) {
        // Unlike recharge, consume, rollback and refund pass the tenant id to the service
        // themselves.
        return R.ok(accountService.consume(tenantId, consumeDTO));
    }

    @Override
    public R<AccountVo> rollback(Long tenantId, RollbackDTO rollbackDTO) {
        return R.ok(accountService.rollback(tenantId, rollbackDTO));
    }

    @Override
    public R<AccountVo> refund(Long tenantId, RefundDTO refundDTO) {
        return R.ok(accountService.refund(tenantId, refundDTO));
    }

    @Override
    public R<AccountVo> changeStatus(Long tenantId, Long accountId, Integer status) {
        // The status value is passed through unchanged; AccountVo documents 1 as valid and 0 as
        // invalid.
        return R.ok(accountService.changeStatus(tenantId, accountId, status));
    }

    @Override
    public R<AccountVo> frozen(Long tenantId, FreezeDTO freezeDTO) {
        // The frozen amount and credit limit are set from their DTOs, and each call replies with
        // the updated account.
        return R.ok(accountService.frozen(tenantId, freezeDTO));
    }

    @Override
    public R<AccountVo> creditLimit(Long tenantId, CreditDTO creditDTO) {
        return R.ok(accountService.creditLimit(tenantId, creditDTO));
    }
}
