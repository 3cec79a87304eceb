/*
 * Search criteria for the product line config page query.
 */
package com.calnelor.bill.account.controller.search;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 产线业务配置查询条件: appName 模糊, appId 精确.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BusinessConfigSearch {

    /**
     * Both fields are set through the all-args constructor in
     * BusinessController.queryBusinessConfig.
     */
    private String appId;

    private String appName;
}
