/*
 * Files and settles manual balance adjustments. apply checks the account belongs to the tenant,
 * then stores a pending application that copies the account name; findListByPage filters a
 * tenant's applications by optional account and name within a date range. approve loads a pending
 * application of the tenant, on pass sends its amount to the account service's updateBalance as a
 * recharge-balance change of type ADJUST, then records the verdict, auditor and time. Both steps
 * run in one transaction, so an exception from the status write also undoes the balance change.
 */
package com.calnelor.bill.account.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.bill.account.api.dto.AdjustmentDTO;
import com.calnelor.bill.account.api.dto.AuditDTO;
import com.calnelor.bill.account.api.enums.TransactionTypeEnum;
import com.calnelor.bill.account.api.vo.AccountChangeApplyVo;
import com.calnelor.bill.account.bo.UpdateBalanceBean;
import com.calnelor.bill.account.dao.AccountChangeApplyMapper;
import com.calnelor.bill.account.entity.Account;
import com.calnelor.bill.account.entity.AccountChangeApply;
import com.calnelor.bill.account.exception.ParameterException;
import com.calnelor.bill.account.service.IAccountChangeApplyService;
import com.calnelor.bill.account.service.IAccountService;
import com.calnelor.bill.account.utils.UserUtil;
import com.calnelor.bill.core.util.IdUtil;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AccountChangeApplyServiceImpl extends ServiceImpl<AccountChangeApplyMapper, AccountChangeApply>
        implements IAccountChangeApplyService {

    /**
     * Used for the tenant account check and for the balance change on approval.
     */
    @Autowired
    private IAccountService accountService;

    @Override
    public AccountChangeApplyVo apply(Long tenantId, AdjustmentDTO adjustmentDTO) {
        // Throws ParameterException when the account is missing or belongs to another tenant, so
        // no application is stored for it.
        Account account = accountService.findAccount(tenantId, adjustmentDTO.getAccountId());
        AccountChangeApply apply = new AccountChangeApply();
        // The id is set before insert, so the returned view already carries it.
        apply.setId(IdUtil.nextId());
        apply.setTenantId(tenantId);
        apply.setAccountId(account.getId());
        // The name is copied at filing time; the name filter in findListByPage matches this stored
        // copy, not the account's current name.
        apply.setAccountName(account.getAccountName());
        // Stored as given, sign included; approval adds it to the recharge balance unchanged.
        apply.setAmount(adjustmentDTO.getAmount());
        apply.setReason(adjustmentDTO.getReason());
        // Only applications still in this state can be approved later.
        apply.setStatus(AccountChangeApply.PENDING);
        // No balance changes at filing; money moves only on approval.
        baseMapper.insert(apply);
        return toVo(apply);
    }

    /**
     * 申请日期在[startDate, endDate]内, 结束日期包含当天.
     */
    @Override
    public IPage<AccountChangeApply> findListByPage(Long tenantId, Long accountId, String accountName, Date startDate,
            Date endDate, Integer pageNum, Integer pageSize) {
        // With startDate and endDate both day D at midnight, rows created from D 00:00 up to, but
        // not including, D+1 00:00 match.
        QueryWrapper<AccountChangeApply> condition = new QueryWrapper<>();
        condition.eq("tenant_id", tenantId);
        // The account id and name filters apply only when given; the tenant and date conditions
        // have no such guard.
        condition.eq(accountId != null, "account_id", accountId);
        // MyBatis-Plus like wraps the value in wildcards, so any part of the stored name matches.
        condition.like(StringUtils.isNotBlank(accountName), "account_name", accountName);
        condition.ge("created_date", startDate);
        condition.lt("created_date", new DateTime(endDate).plusDays(1).toDate());
        condition.orderByDesc("id");
        // pageNum is the 1-based page number MyBatis-Plus Page expects.
        return baseMapper.selectPage(new Page<>(pageNum, pageSize), condition);
    }

    /**
     * 只能审批待审批的申请; 通过时调整金额记入充值余额.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public AccountChangeApplyVo approve(Long tenantId, AuditDTO auditDTO) {
        // The tenant condition makes another tenant's application look missing, so both cases give
        // the same error.
        AccountChangeApply apply = baseMapper.selectOne(new QueryWrapper<AccountChangeApply>()
                .eq("id", auditDTO.getId()).eq("tenant_id", tenantId));
        if (apply == null) {
            throw new ParameterException("申请不存在!");
        }
        // A passed or rejected application is refused here, so no adjustment is applied twice by
        // sequential calls.
        if (apply.getStatus() != AccountChangeApply.PENDING) {
            throw new ParameterException("申请已审批!");
        }
        // Only a passing audit touches the balance; a rejection records the verdict alone.
        if (auditDTO.getPass()) {
            // The account is fetched again under the tenant, and the application id becomes the
            // business number, tying the ADJUST ledger row to this application. Example: an
            // application for 30 on an account with recharge balance 0 leaves it at 30.
            accountService.updateBalance(accountService.findAccount(tenantId, apply.getAccountId()),
                    UpdateBalanceBean.builder().useRechargeAmount(apply.getAmount())
                            .transactionType(TransactionTypeEnum.ADJUST).businessNo(String.valueOf(apply.getId())).build());
        }
        // Set only after the balance change succeeded; if that throws, the transaction ends before
        // the status changes.
        apply.setStatus(auditDTO.getPass() ? AccountChangeApply.PASSED : AccountChangeApply.REJECTED);
        // The auditor is the current user's name as UserUtil reports it.
        apply.setAuditor(UserUtil.getUserInfo().getUserName());
        apply.setRemark(auditDTO.getRemark());
        apply.setAuditTime(new Date());
        // Zero updated rows is treated as approved by someone else; throwing here rolls back the
        // balance change made above.
        if (baseMapper.updateById(apply) == 0) {
            throw new ParameterException("申请已审批!");
        }
        return toVo(apply);
    }

    /**
     * Copies same-named properties into the view object.
     */
    private static AccountChangeApplyVo toVo(AccountChangeApply apply) {
        AccountChangeApplyVo applyVo = new AccountChangeApplyVo();
        BeanUtils.copyProperties(apply, applyVo);
        return applyVo;
    }
}
