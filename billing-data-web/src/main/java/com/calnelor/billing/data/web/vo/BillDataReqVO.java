/*
 * Holds an app and tenant filter plus a time range for billing-data requests; Lombok generates the
 * accessors and toString.
 */
package com.calnelor.billing.data.web.vo;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class BillDataReqVO implements Serializable {

    private Long appId;

    private String tenantCode;

    /**
     * Both bounds stay plain strings in yyyy-MM-dd HH:mm:ss form, as the examples show; nothing in
     * this class parses or checks them.
     */
    @ApiModelProperty(value = "开始时间", dataType = "String", example = "2021-01-01 00:00:00")
    private String beginDate;

    @ApiModelProperty(value = "结束时间", dataType = "String", example = "2021-10-31 23:59:59")
    private String endDate;
}
