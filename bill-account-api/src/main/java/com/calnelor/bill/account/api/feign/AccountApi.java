/*
 * Declares the account service's HTTP contract as an interface whose methods carry Spring MVC
 * mappings, request validation and Swagger descriptions. Each signature fixes the path, the verb
 * and where each argument is bound from, whether path, query string or JSON body. The operations
 * cover creating and listing accounts, paging an account's transactions, moving balance through
 * recharge, consume, rollback and refund, and changing status, frozen amount and credit. The
 * interface holds no state, and its calls need no set order. Results come wrapped in R, typed by
 * the account or page they return.
 */
package com.calnelor.bill.account.api.feign;

import com.calnelor.bill.account.api.dto.ConsumeDTO;
import com.calnelor.bill.account.api.dto.CreateAccountDTO;
import com.calnelor.bill.account.api.dto.CreditDTO;
import com.calnelor.bill.account.api.dto.FreezeDTO;
import com.calnelor.bill.account.api.dto.RechargeDTO;
import com.calnelor.bill.account.api.dto.RefundDTO;
import com.calnelor.bill.account.api.dto.RollbackDTO;
import com.calnelor.bill.account.api.vo.AccountTransactionQueryVo;
import com.calnelor.bill.account.api.vo.AccountVo;
import com.calnelor.bill.account.api.vo.PageVo;
import com.calnelor.bill.core.util.R;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.math.BigDecimal;
import java.util.Date;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Every path starts with /{tenantId}/account/v1, so the tenant always travels in the URL and never
 * in a body.
 */
public interface AccountApi {

    @ApiOperation(value = "新增账户信息")
    @PostMapping(value = "/{tenantId}/account/v1/accounts", produces = MediaType.APPLICATION_JSON_VALUE)
    R<AccountVo> createAccount(@ApiParam("租户id") @PathVariable("tenantId") Long tenantId, @RequestBody @Valid CreateAccountDTO createAccountDTO);

    /**
     * appId is the one required query parameter. The other filters bind null when absent, and the
     * page values fall back to their defaults. For example, GET /5/account/v1/accounts?appId=3
     * binds tenantId 5, appId 3, pageNum 1 and pageSize 10, with appName, accountName, accountId
     * and accountNo all null.
     */
    @ApiOperation(value = "查询账户信息")
    @RequestMapping(value = "/{tenantId}/account/v1/accounts", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    R<PageVo<AccountVo>> queryAccount(@ApiParam("租户id") @PathVariable("tenantId") Long tenantId,
                                             @ApiParam(required = true, value = "产品线id") @NotNull @RequestParam(value = "appId") Long appId,
                                            @ApiParam(value = "产品线名称", required = false) @RequestParam(value = "appName", required = false) String appName,
                                             @ApiParam("账户名称") @RequestParam(value = "accountName", required = false) String accountName,
                                             @ApiParam("账户ID") @RequestParam(value = "accountId", required = false) Long accountId,
                                             @ApiParam("账户号") @RequestParam(value = "accountNo", required = false) String accountNo,
                                             @ApiParam(value = "页码", defaultValue = "1") @NotNull @RequestParam(defaultValue = "1") Integer pageNum,
                                             @ApiParam(value = "每页数量", defaultValue = "10") @NotNull @RequestParam(defaultValue = "10") Integer pageSize);

    @ApiOperation(value = "查询账户流水")
    @RequestMapping(value = "/{tenantId}/account/v1/accounts/{accountId}/transaction", method = RequestMethod.GET)
    R<PageVo<AccountTransactionQueryVo>> queryAccountTransaction(@ApiParam("租户id") @PathVariable("tenantId") Long tenantId,
                                                                        @ApiParam(required = true, value = "产品线id") @NotNull @RequestParam(value = "appId") Long appId,
                                                                        @ApiParam("账户id") @PathVariable("accountId") Long accountId,
                                                                        @ApiParam("开始日期") @RequestParam(required = false) @DateTimeFormat(pattern = "yyyy-MM-dd") Date startDate,
                                                                        @ApiParam("结束日期") @RequestParam(required = false) @DateTimeFormat(pattern = "yyyy-MM-dd") Date endDate,
                                                                        @ApiParam(value = "页码", defaultValue = "1") @NotNull @RequestParam Integer pageNum,
                                                                        @ApiParam(value = "每页数量", defaultValue = "10") @NotNull @RequestParam Integer pageSize);

    /**
     * Takes its input as a validated JSON body rather than loose parameters, so the amount and
     * account come inside RechargeDTO and are checked before the handler runs.
     */
    @ApiOperation(value = "账户充值")
    @PostMapping(value = "/{tenantId}/account/v1/accounts/recharge", produces = MediaType.APPLICATION_JSON_VALUE)
    R<AccountVo> recharge(@ApiParam("租户id") @PathVariable("tenantId") Long tenantId, @RequestBody @Valid RechargeDTO rechargeDTO);

    /**
     * accountId and amount carry no annotation. Spring MVC binds such simple types as optional
     * request parameters, not from a JSON body, so either can arrive null.
     */
    @ApiOperation(value = "创建账户充值订单")
    @PostMapping(value = "/{tenantId}/account/v1/accounts/recharge/create/order", produces = MediaType.APPLICATION_JSON_VALUE)
    R rechargeCreateOrder(@ApiParam("租户id") @PathVariable("tenantId") Long tenantId, Long accountId, BigDecimal amount);

    /**
     * Built the same way as recharge: tenant from the path, a validated ConsumeDTO body, and the
     * account returned as AccountVo.
     */
    @ApiOperation(value = "账户消费")
    @PostMapping(value = "/{tenantId}/account/v1/accounts/consume", produces = MediaType.APPLICATION_JSON_VALUE)
    R<AccountVo> consume(@ApiParam("租户id") @PathVariable("tenantId") Long tenantId, @RequestBody @Valid ConsumeDTO consumeDTO);

    /**
     * Rollback takes its own DTO type, so what it must carry is set by RollbackDTO's constraints,
     * not shared with consume or refund.
     */
    @ApiOperation(value = "交易回滚")
    @PostMapping(value = "/{tenantId}/account/v1/accounts/rollback", produces = MediaType.APPLICATION_JSON_VALUE)
    R<AccountVo> rollback(@ApiParam("租户id") @PathVariable("tenantId") Long tenantId, @RequestBody @Valid RollbackDTO rollbackDTO);

    /**
     * Refund follows the same POST and validated-body pattern, with the account returned as
     * AccountVo.
     */
    @ApiOperation(value = "交易退款")
    @PostMapping(value = "/{tenantId}/account/v1/accounts/refund", produces = MediaType.APPLICATION_JSON_VALUE)
    R<AccountVo> refund(@ApiParam("租户id") @PathVariable("tenantId") Long tenantId, @RequestBody @Valid RefundDTO refundDTO);

    /**
     * status is a required query parameter, and no body is read.
     */
    @ApiOperation(value = "更改帐户的状态")
    @PutMapping(value = "/{tenantId}/account/v1/accounts/{accountId}/status", produces = MediaType.APPLICATION_JSON_VALUE)
    R<AccountVo> changeStatus(@PathVariable(value = "tenantId") Long tenantId, @PathVariable(name = "accountId") Long accountId, @RequestParam Integer status);

    /**
     * Mapped with PUT rather than POST, unlike the balance operations above, and it reads a
     * validated FreezeDTO body.
     */
    @ApiOperation(value = "冻结金额")
    @PutMapping(value = "/{tenantId}/account/v1/accounts/freeze", produces = MediaType.APPLICATION_JSON_VALUE)
    R<AccountVo> frozen(@ApiParam("租户id") @PathVariable("tenantId") Long tenantId, @RequestBody @Valid FreezeDTO freezeDTO);

    /**
     * Also PUT with a validated JSON body, so the credit figure comes in CreditDTO and not as a
     * query parameter like changeStatus's status.
     */
    @ApiOperation(value = "授信额度")
    @PutMapping(value = "/{tenantId}/account/v1/accounts/credit", produces = MediaType.APPLICATION_JSON_VALUE)
    R<AccountVo> creditLimit(@ApiParam("租户id") @PathVariable("tenantId") Long tenantId, @RequestBody @Valid CreditDTO creditDTO);
}
