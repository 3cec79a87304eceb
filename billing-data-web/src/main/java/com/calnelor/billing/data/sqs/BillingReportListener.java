/*
 * Takes each queue message as a JSON array of billing events and indexes them in order through
 * BillingProcessor, answering true only when all of them succeed.
 */
package com.calnelor.billing.data.sqs;

import com.alibaba.fastjson.JSON;
import com.calnelor.billing.data.api.event.BillingEvent;
import com.calnelor.billing.data.biz.es.service.BillingProcessor;
import com.calnelor.phoenix.sqs.BaseSQSListener;
import com.calnelor.xplat.aws.spring.annotation.SQSListener;

import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 计费事件消息: 消息体为计费事件列表, 逐个写入Elasticsearch.
 */
@Slf4j
@Component
@SQSListener(queueName = "${xplat.aws.sqs.s3.bucketName.prefix}xplat_billing_report")
public class BillingReportListener extends BaseSQSListener {

    @Autowired
    private BillingProcessor billingProcessor;

    @Override
    public boolean onMessage(String messageId, Map headers, String messageBody) {
        log.info("收到计费事件messageId = {} , message = {}", messageId, messageBody);
        try {
            // A body that is not an array, or any failed event, answers false even though earlier
            // events were already indexed; handling the message again indexes them anew, replacing
            // their documents when they carry an eventId.
            for (BillingEvent event : JSON.parseArray(messageBody, BillingEvent.class)) {
                billingProcessor.process(event);
            }
            return true;
        } catch (Exception e) {
            log.error("计费事件处理失败messageId = {}", messageId, e);
            return false;
        }
    }
}
