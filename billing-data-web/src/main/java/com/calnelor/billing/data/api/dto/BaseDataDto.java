/*
 * Fields shared by every reported business record; the Bean Validation constraints apply only
 * where the object is validated, for example through @Valid.
 */
package com.calnelor.billing.data.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.PositiveOrZero;

import lombok.Data;

/**
 * 各类上报数据共有的字段, 计费事件由它们清洗而来.
 */
@Data
public class BaseDataDto implements Serializable {

    @NotBlank
    @ApiModelProperty(value = "业务流水号", required = true)
    private String bizSn;

    @NotNull
    @ApiModelProperty(value = "产品线id", required = true)
    private Long appId;

    @ApiModelProperty(value = "租户code")
    private String tenantCode;

    @NotBlank
    @ApiModelProperty(value = "税号", required = true)
    private String taxNum;

    @ApiModelProperty(value = "公司名称")
    private String companyName;

    /**
     * Null is rejected but zero passes, so a report may carry quantity 0.
     */
    @NotNull
    @PositiveOrZero
    @ApiModelProperty(value = "数量", required = true)
    private Integer quantity;

    @ApiModelProperty(value = "金额")
    private BigDecimal amount;

    @Pattern(regexp = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")
    @ApiModelProperty(value = "业务时间, 为空时取清洗时间", example = "2021-01-01 00:00:00")
    private String bizTime;
}
