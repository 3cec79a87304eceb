/*
 * Row letting one tax number use a tenant's account; the share service inserts one such row per
 * tax number.
 */
package com.calnelor.bill.account.entity;

import com.calnelor.bill.common.data.support.AbstractAuditingEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * 账户共享关联: 该税号可使用账户.
 */
@Getter
@Setter
public class AccountShareRel extends AbstractAuditingEntity {

    private Long id;

    private Long tenantId;

    private Long accountId;

    private String taxNum;
}
