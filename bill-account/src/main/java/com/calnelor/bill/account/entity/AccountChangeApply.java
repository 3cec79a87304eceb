/*
 * Persisted balance-change application. Its status uses the three int constants below, and an
 * audit holds the auditor, the remark and the audit time.
 */
package com.calnelor.bill.account.entity;

import com.calnelor.bill.common.data.support.AbstractVersionEntity;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * 调整金额申请, 申请时间即 createdDate.
 */
@Getter
@Setter
public class AccountChangeApply extends AbstractVersionEntity {

    /**
     * The integer status codes; AccountChangeApplyVo exposes the same 0, 1 and 2.
     */
    public static final int PENDING = 0;

    public static final int PASSED = 1;

    public static final int REJECTED = 2;

    private Long id;

    private Long tenantId;

    private Long accountId;

    /**
     * The account name is copied onto the application so that list views can show it.
     */
    private String accountName;

    /**
     * 调整金额, 负数为调减
     */
    private BigDecimal amount;

    private String reason;

    /**
     * 0待审批 1通过 2驳回
     */
    private Integer status;

    private String auditor;

    private String remark;

    private Date auditTime;
}
