/*
 * REST endpoints for balance-change applications: a paged list, submitting an application and
 * approving one. Each method passes the tenant id and its input straight to
 * IAccountChangeApplyService and wraps the result in R.ok. The list converts the service's page
 * into a PageVo of AccountChangeApplyVo.
 */
package com.calnelor.bill.account.controller;

import com.alibaba.fastjson.TypeReference;
import com.calnelor.bill.account.api.dto.AdjustmentDTO;
import com.calnelor.bill.account.api.dto.AuditDTO;
import com.calnelor.bill.account.api.feign.AccountChangeApi;
import com.calnelor.bill.account.api.vo.AccountChangeApplyVo;
import com.calnelor.bill.account.api.vo.PageVo;
import com.calnelor.bill.account.service.IAccountChangeApplyService;
import com.calnelor.bill.account.utils.PageUtil;
import com.calnelor.bill.core.util.R;

import io.swagger.annotations.Api;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "调账申请")
@RestController
public class AccountChangeController implements AccountChangeApi {

    @Autowired
    private IAccountChangeApplyService accountChangeApplyService;

    /**
     * The tenant id and optional filters on account id, account name and date range go to the
     * service together with the page number and size.
     */
    @Override
    public R<PageVo<AccountChangeApplyVo>> adjustmentList(Long tenantId, Long accountId, String accountName,
            Date startDate, Date endDate, Integer pageNum, Integer pageSize) {
        // The anonymous TypeReference subclass keeps the generic AccountChangeApplyVo type at
        // runtime, so PageUtil can convert each record to that type.
        return R.ok(PageUtil.convertPageVo(accountChangeApplyService.findListByPage(tenantId, accountId, accountName,
                startDate, endDate, pageNum, pageSize), new TypeReference<AccountChangeApplyVo>() {}));
    }

    @Override
    public R<AccountChangeApplyVo> adjustment(Long tenantId, AdjustmentDTO adjustmentDTO) {
        // Submitting an adjustment returns the stored application as a view.
        return R.ok(accountChangeApplyService.apply(tenantId, adjustmentDTO));
    }

    @Override
    public R<AccountChangeApplyVo> approveAccount(Long tenantId, AuditDTO auditDTO) {
        // The approve call records the pass or reject decision from AuditDTO and returns the
        // updated application.
        return R.ok(accountChangeApplyService.approve(tenantId, auditDTO));
    }
}
