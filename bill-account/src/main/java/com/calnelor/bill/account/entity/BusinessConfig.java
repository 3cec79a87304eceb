/*
 * Row binding one product line, known by app id and name, to one business type by its id and code.
 */
package com.calnelor.bill.account.entity;

import com.calnelor.bill.common.data.support.AbstractAuditingEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * 产线业务配置, 每个产线的每个业务类型一条.
 */
@Getter
@Setter
public class BusinessConfig extends AbstractAuditingEntity {

    private Long id;

    private String appId;

    private String appName;

    private Long businessId;

    private String businessCode;
}
