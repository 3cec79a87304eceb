/*
 * Response view of a balance-change application. It is returned by the apply, approve and
 * paged-list endpoints of AccountChangeController. Its fields mirror the AccountChangeApply
 * entity, and the application time is exposed as createdDate.
 */
package com.calnelor.bill.account.api.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 调整金额申请
 */
@Data
@ApiModel(description = "调整金额申请")
public class AccountChangeApplyVo {

    @ApiModelProperty(value = "申请id")
    private Long id;

    @ApiModelProperty(value = "账户id")
    private Long accountId;

    @ApiModelProperty(value = "账户名称")
    private String accountName;

    @ApiModelProperty(value = "调整金额")
    private BigDecimal amount;

    @ApiModelProperty(value = "调整原因")
    private String reason;

    /**
     * Uses the same values as the PENDING, PASSED and REJECTED constants of AccountChangeApply: 0,
     * 1 and 2.
     */
    @ApiModelProperty(value = "状态 0待审批 1通过 2驳回")
    private Integer status;

    @ApiModelProperty(value = "审批人")
    private String auditor;

    @ApiModelProperty(value = "审批备注")
    private String remark;

    /**
     * auditor, remark and auditTime describe the decision. They are set through AuditDTO at the
     * approve step.
     */
    @ApiModelProperty(value = "审批时间")
    private Date auditTime;

    @ApiModelProperty(value = "申请时间")
    private Date createdDate;
}
