/*
 * Consume rule for one account and one business code. The same class serves both the add and the
 * update endpoints in AccountConfigController, and only update depends on the id.
 */
package com.calnelor.bill.account.api.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 消费规则
 */
@Data
@ApiModel(description = "消费规则")
public class ConsumeRuleDTO {

    @ApiModelProperty(value = "规则id(修改时必填)")
    private Long id;

    @NotNull
    @ApiModelProperty(value = "账户id")
    private Long accountId;

    @NotBlank
    @ApiModelProperty(value = "业务code")
    private String businessCode;

    /**
     * The meaning of each integer value is not defined in this class.
     */
    @NotNull
    @ApiModelProperty(value = "规则类型")
    private Integer ruleType;
}
