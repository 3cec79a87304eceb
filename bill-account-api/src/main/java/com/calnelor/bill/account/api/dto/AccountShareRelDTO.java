/*
 * Request body naming one account and the tax numbers allowed to use it. AccountShareRelController
 * passes it, with the tenant id, to the share service's batch add.
 */
package com.calnelor.bill.account.api.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 账户共享关联
 */
@Data
@ApiModel(description = "账户共享关联")
public class AccountShareRelDTO {

    @ApiModelProperty(value = "账户id")
    private Long accountId;

    @ApiModelProperty(value = "可使用账户的税号")
    private List<String> taxNums;
}
