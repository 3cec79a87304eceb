/*
 * Binds one product line to several business types. BusinessController turns each entry in
 * businessTypes into its own BusinessConfig row, and every row shares this appId and appName.
 */
package com.calnelor.bill.account.api.dto;

import com.calnelor.bill.account.api.vo.BusinessTypeVo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

import lombok.Data;

/**
 * 产线业务配置
 */
@Data
@ApiModel(description = "产线业务配置")
public class BusinessConfigDTO {

    @NotBlank
    @ApiModelProperty(value = "产线id")
    private String appId;

    @ApiModelProperty(value = "产线名称")
    private String appName;

    @NotEmpty
    @Valid
    @ApiModelProperty(value = "业务类型(id和code)")
    private List<BusinessTypeVo> businessTypes;
}
