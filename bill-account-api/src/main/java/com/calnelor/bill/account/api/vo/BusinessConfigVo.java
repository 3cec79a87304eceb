/*
 * Paged view of product-line-to-business-type bindings. It is built from BusinessConfigBO rows of
 * the config mapper's page query.
 */
package com.calnelor.bill.account.api.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 产线业务配置
 */
@Data
@ApiModel(description = "产线业务配置")
public class BusinessConfigVo {

    @ApiModelProperty(value = "配置id")
    private Long id;

    @ApiModelProperty(value = "产线id")
    private String appId;

    @ApiModelProperty(value = "产线名称")
    private String appName;

    @ApiModelProperty(value = "业务类型id")
    private Long businessId;

    @ApiModelProperty(value = "业务code")
    private String businessCode;

    /**
     * BusinessController does not store a business name when it saves configs. This value comes
     * only from the query's BusinessConfigBO rows.
     */
    @ApiModelProperty(value = "业务名称")
    private String businessName;
}
