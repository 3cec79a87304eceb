/*
 * Spring MVC mapping interface for a tenant's balance-adjustment requests, which can be listed,
 * submitted and approved. Each path starts with the tenantId path variable, and each call returns
 * its payload wrapped in R. A submission posts an AdjustmentDTO and gets back the resulting apply
 * record. Approval is a separate PUT that takes an AuditDTO.
 */
package com.calnelor.bill.account.api.feign;

import com.calnelor.bill.account.api.dto.AdjustmentDTO;
import com.calnelor.bill.account.api.dto.AuditDTO;
import com.calnelor.bill.account.api.vo.AccountChangeApplyVo;
import com.calnelor.bill.account.api.vo.PageVo;
import com.calnelor.bill.core.util.R;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Date;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

public interface AccountChangeApi {

    @ApiOperation(value = "申请调整金额的列表")
    @GetMapping(value = "/{tenantId}/account/v1/accounts/adjustment", produces = MediaType.APPLICATION_JSON_VALUE)
    R<PageVo<AccountChangeApplyVo>> adjustmentList(@PathVariable(value = "tenantId") Long tenantId,
                                                    @ApiParam("账户id") @RequestParam("accountId") Long accountId,
                                                    @ApiParam("账户名称") @RequestParam("accountName") String accountName,
                                                    @ApiParam("开始日期") @RequestParam @DateTimeFormat(pattern = "yyyy-MM-dd") Date startDate,
                                                    @ApiParam("结束日期") @RequestParam @DateTimeFormat(pattern = "yyyy-MM-dd") Date endDate,
                                                    @ApiParam("页码") @NotNull @RequestParam Integer pageNum,
                                                    @ApiParam("每页数量") @NotNull @RequestParam Integer pageSize);

    @ApiOperation(value = "申请调整金额")
    @PostMapping(value = "/{tenantId}/account/v1/accounts/adjustment", produces = MediaType.APPLICATION_JSON_VALUE)
    R<AccountChangeApplyVo> adjustment(@PathVariable(value = "tenantId") Long tenantId,
                                    @RequestBody @Valid AdjustmentDTO adjustmentDTO);

    @ApiOperation(value = "审批调账申请")
    @PutMapping(value = "/{tenantId}/account/v1/accounts/approve", produces = MediaType.APPLICATION_JSON_VALUE)
    R<AccountChangeApplyVo> approveAccount(@PathVariable(value = "tenantId") Long tenantId, @RequestBody @Valid AuditDTO auditDTO);
}
