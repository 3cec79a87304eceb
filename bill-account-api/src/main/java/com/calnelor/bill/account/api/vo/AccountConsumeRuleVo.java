/*
 * Response view of a consume rule. It is returned by the add, update, delete and paged-query
 * endpoints of AccountConfigController.
 */
package com.calnelor.bill.account.api.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

/**
 * 消费规则
 */
@Data
@ApiModel(description = "消费规则")
public class AccountConsumeRuleVo {

    @ApiModelProperty(value = "规则id")
    private Long id;

    @ApiModelProperty(value = "账户id")
    private Long accountId;

    @ApiModelProperty(value = "业务code")
    private String businessCode;

    /**
     * This is the same integer supplied in ConsumeRuleDTO.ruleType.
     */
    @ApiModelProperty(value = "规则类型")
    private Integer ruleType;

    @ApiModelProperty(value = "创建时间")
    private Date createdDate;
}
