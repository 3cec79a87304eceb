/*
 * Billing record produced by cleaning, carrying the report's identity, tenant, business type,
 * quantity, amount and time; Lombok @Data makes it a mutable bean.
 */
package com.calnelor.billing.data.api.event;

import com.calnelor.billing.data.api.enums.BizType;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * 计费事件, 清洗后写入Elasticsearch.
 */
@Data
public class BillingEvent implements Serializable {

    @ApiModelProperty(value = "事件id, 即业务流水号")
    private String eventId;

    private Long appId;

    private String taxNum;

    private BizType bizType;

    private Integer quantity;

    private BigDecimal amount;

    private String tenantCode;

    private String companyName;

    /**
     * Kept as a String rather than a date type, in the same text form as the example shown.
     */
    @ApiModelProperty(value = "事件时间", example = "2021-01-01 00:00:00")
    private String eventTime;
}
