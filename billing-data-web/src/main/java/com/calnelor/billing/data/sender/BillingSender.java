/*
 * Serializes the event data now and queues its storing and cleaning on the clean pool; addEvent
 * returns before either runs.
 */
package com.calnelor.billing.data.sender;

import com.alibaba.fastjson.JSON;
import com.calnelor.billing.data.api.event.DataEvent;
import com.calnelor.billing.data.biz.clean.CleanFactory;
import com.calnelor.billing.data.biz.clean.DataProcessor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 生产者: 上报数据交给清洗线程池, 由其入库并清洗.
 */
@Component
public class BillingSender {

    @Autowired
    private DataProcessor dataProcessor;

    @Autowired
    private CleanFactory cleanFactory;

    public void addEvent(DataEvent event) {
        String json = JSON.toJSONString(event.getData());
        // Failures inside the task, such as an unknown type, are raised on the pool thread, not to
        // this caller.
        dataProcessor.execute(() -> cleanFactory.get(event.getType()).insertAndClean(json));
    }
}
