/*
 * Consumes payment-success messages from the "bill-payment" SQS queue and parses each JSON body
 * into a PaymentMessage. It copies the message's fields into a RechargeDTO and hands that to the
 * account service's recharge. The boolean it returns tells the base listener whether the recharge
 * succeeded.
 */
package com.calnelor.bill.account.sqs;

import com.alibaba.fastjson.JSON;
import com.calnelor.bill.account.api.dto.RechargeDTO;
import com.calnelor.bill.account.bo.PaymentMessage;
import com.calnelor.bill.account.service.IAccountService;
import com.calnelor.phoenix.sqs.BaseSQSListener;
import com.calnelor.xplat.aws.spring.annotation.SQSListener;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 支付成功消息说明
 * 1、bizParam中放账户id
 * 2、订单总金额即充值金额
 * 3、充值订单号即为支付系统的orderId（消息体中有）
 */
@Component
@SQSListener(queueName = "bill-payment")
public class PaymentListener extends BaseSQSListener {

    private static final Logger log = LoggerFactory.getLogger(PaymentListener.class);

    @Autowired
    private IAccountService accountService;

    @Override
    public boolean onMessage(String messageId, Map headers, String messageBody) {

        log.info("收到支付成功消息messageId = {} , message = {}", messageId, messageBody);

        PaymentMessage paymentMessage = JSON.parseObject(messageBody, PaymentMessage.class);

        // bizParam must be a numeric string: Long.valueOf throws NumberFormatException on null or
        // non-numeric input, and a null orderId throws on toString; both happen before the try, so
        // they escape onMessage instead of yielding false.
        RechargeDTO rechargeDTO = new RechargeDTO();
        // 账户id
        rechargeDTO.setAccountId(Long.valueOf(paymentMessage.getBizParam()));
        // 充值业务编号
        rechargeDTO.setRechargeBusinessNo(paymentMessage.getOrderId().toString());
        // 充值金额
        rechargeDTO.setRechargeAmount(paymentMessage.getOrderAmt());

        // Returns true only when recharge finishes normally; any exception is logged with the
        // account id and reported as false.
        try {
            accountService.recharge(rechargeDTO);
            return true;
        }catch (Exception e) {
            log.error(rechargeDTO.getAccountId() + "收到支付成功消息充值失败", e);
            return false;
        }
    }
}
