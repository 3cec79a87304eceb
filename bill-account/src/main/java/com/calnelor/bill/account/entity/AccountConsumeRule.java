/*
 * Row for one consume rule, linking an account of a tenant to a business code and an integer rule
 * type.
 */
package com.calnelor.bill.account.entity;

import com.calnelor.bill.common.data.support.AbstractVersionEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * 账户的消费规则.
 */
@Getter
@Setter
public class AccountConsumeRule extends AbstractVersionEntity {

    private Long id;

    private Long tenantId;

    private Long accountId;

    private String businessCode;

    private Integer ruleType;
}
