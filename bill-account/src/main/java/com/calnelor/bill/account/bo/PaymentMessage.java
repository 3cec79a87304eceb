/*
 * Payment success message carrying an order id, an amount and the account id as text.
 */
package com.calnelor.bill.account.bo;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 支付成功消息
 */
@Data
public class PaymentMessage {

    /**
     * 业务参数: 账户id
     */
    private String bizParam;

    private Long orderId;

    private BigDecimal orderAmt;
}
