/*
 * New business type with a required code and name. BusinessController copies both into a
 * BusinessType entity and replies with the code.
 */
package com.calnelor.bill.account.api.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 业务类型
 */
@Data
@ApiModel(description = "业务类型")
public class BusinessTypeDTO {

    @NotBlank
    @ApiModelProperty(value = "业务code")
    private String code;

    @NotBlank
    @ApiModelProperty(value = "业务名称")
    private String name;
}
