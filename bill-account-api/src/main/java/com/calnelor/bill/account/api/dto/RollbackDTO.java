/*
 * Undoes an earlier consume. The consume is found by account id and its business number, and the
 * request carries no amount of its own.
 */
package com.calnelor.bill.account.api.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 交易回滚
 */
@Data
@ApiModel(description = "交易回滚")
public class RollbackDTO {

    @NotNull
    @ApiModelProperty(value = "账户id")
    private Long accountId;

    @NotBlank
    @ApiModelProperty(value = "被回滚的消费业务编号")
    private String businessNo;
}
