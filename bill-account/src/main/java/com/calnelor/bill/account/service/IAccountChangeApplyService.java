/*
 * Contract for manual balance adjustments: an application is filed against a tenant's account,
 * listed by page, then approved or rejected once, and approval adds the amount to the recharge
 * balance.
 */
package com.calnelor.bill.account.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.bill.account.api.dto.AdjustmentDTO;
import com.calnelor.bill.account.api.dto.AuditDTO;
import com.calnelor.bill.account.api.vo.AccountChangeApplyVo;
import com.calnelor.bill.account.entity.AccountChangeApply;

import java.util.Date;

public interface IAccountChangeApplyService {

    AccountChangeApplyVo apply(Long tenantId, AdjustmentDTO adjustmentDTO);

    IPage<AccountChangeApply> findListByPage(Long tenantId, Long accountId, String accountName, Date startDate,
            Date endDate, Integer pageNum, Integer pageSize);

    AccountChangeApplyVo approve(Long tenantId, AuditDTO auditDTO);
}
