/*
 * Holds the inputs for mocking billing data; Lombok generates getters, setters and a toString over
 * every field.
 */
package com.calnelor.billing.data.web.vo;

import com.calnelor.billing.data.api.enums.BizType;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class BillDataMockReqVO implements Serializable {

    private Long appId;

    private String taxNum;

    private BizType bizType;

    private Integer quantity;

    /**
     * BigDecimal keeps the amount exact in decimal, unlike a double.
     */
    private BigDecimal amount;

    private String tenantCode;

    private String companyName;
}
