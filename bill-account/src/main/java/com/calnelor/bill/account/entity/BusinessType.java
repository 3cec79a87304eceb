/*
 * Row for one business type: a code and its display name, referenced by business config rows.
 */
package com.calnelor.bill.account.entity;

import com.calnelor.bill.common.data.support.AbstractAuditingEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * 业务类型, code 唯一.
 */
@Getter
@Setter
public class BusinessType extends AbstractAuditingEntity {

    private Long id;

    private String code;

    private String name;
}
