/*
 * Row of the product line config page query, joined with the business name.
 */
package com.calnelor.bill.account.bo;

import lombok.Data;

/**
 * 产线业务配置, 带业务名称.
 */
@Data
public class BusinessConfigBO {

    private Long id;

    private String appId;

    private String appName;

    private Long businessId;

    private String businessCode;

    private String businessName;
}
