/*
 * Request to change one account's balance by a signed amount, with a required reason.
 * AccountChangeController hands it to the change-apply service. That service returns an
 * AccountChangeApplyVo that carries an approval status.
 */
package com.calnelor.bill.account.api.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 调整金额申请
 */
@Data
@ApiModel(description = "调整金额申请")
public class AdjustmentDTO {

    @NotNull
    @ApiModelProperty(value = "账户id")
    private Long accountId;

    /**
     * There is no sign or range constraint here, so negative, zero and positive values all pass
     * validation.
     */
    @NotNull
    @ApiModelProperty(value = "调整金额(负数为调减)")
    private BigDecimal amount;

    @NotBlank
    @ApiModelProperty(value = "调整原因")
    private String reason;
}
