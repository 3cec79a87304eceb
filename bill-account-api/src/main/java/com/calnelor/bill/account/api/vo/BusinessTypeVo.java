/*
 * Business type view. It is the response element of the type query and also the input element of
 * BusinessConfigDTO.businessTypes.
 */
package com.calnelor.bill.account.api.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 业务类型
 */
@Data
@ApiModel(description = "业务类型")
public class BusinessTypeVo {

    @NotNull
    @ApiModelProperty(value = "业务类型id")
    private Long id;

    @NotBlank
    @ApiModelProperty(value = "业务code")
    private String code;

    @ApiModelProperty(value = "业务名称")
    private String name;

    @ApiModelProperty(value = "创建时间")
    private Date createdDate;
}
