/*
 * Decision on one balance-change application: which application, whether it passes, and an
 * optional remark. It goes to the change-apply service's approve call.
 */
package com.calnelor.bill.account.api.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 调账审批
 */
@Data
@ApiModel(description = "调账审批")
public class AuditDTO {

    /**
     * This is the application id seen in AccountChangeApplyVo.id, not an account id.
     */
    @NotNull
    @ApiModelProperty(value = "申请id")
    private Long id;

    @NotNull
    @ApiModelProperty(value = "是否通过")
    private Boolean pass;

    @ApiModelProperty(value = "审批备注")
    private String remark;
}
