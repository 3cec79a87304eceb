/*
 * Indexes each BillingEvent into the configured Elasticsearch index under its eventId, first
 * creating that index with a fixed mapping if it is absent; BillingService reads the same index.
 */
package com.calnelor.billing.data.biz.es.service;

import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSON;
import com.calnelor.billing.data.api.event.BillingEvent;

import java.io.IOException;

import org.elasticsearch.action.index.IndexRequest;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.client.indices.CreateIndexRequest;
import org.elasticsearch.client.indices.GetIndexRequest;
import org.elasticsearch.common.xcontent.XContentType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 计费事件写入Elasticsearch, 以事件id为文档id.
 */
@Service
public class BillingProcessor {

    /**
     * Keyword fields serve exact term filters and the bizType terms aggregation; eventTime must be
     * a yyyy-MM-dd HH:mm:ss string, the format DateUtil.now() gives.
     */
    private static final String MAPPING = "{\"properties\":{\"eventId\":{\"type\":\"keyword\"},\"appId\":{\"type\":\"long\"},"
            + "\"taxNum\":{\"type\":\"keyword\"},\"bizType\":{\"type\":\"keyword\"},\"quantity\":{\"type\":\"long\"},"
            + "\"amount\":{\"type\":\"double\"},\"tenantCode\":{\"type\":\"keyword\"},\"companyName\":{\"type\":\"keyword\"},"
            + "\"eventTime\":{\"type\":\"date\",\"format\":\"yyyy-MM-dd HH:mm:ss\"}}}";

    @Autowired
    private RestHighLevelClient client;

    @Value("${billing.es.index}")
    private String index;

    private volatile boolean indexReady;

    public void process(BillingEvent event) throws IOException {
        if (event.getEventTime() == null) {
            event.setEventTime(DateUtil.now());
        }
        createIndexIfMissing();
        // With a null eventId Elasticsearch generates the document id, so repeating such an event
        // stores it twice.
        client.index(new IndexRequest(index).id(event.getEventId()).source(JSON.toJSONString(event), XContentType.JSON),
                RequestOptions.DEFAULT);
    }

    /**
     * Synchronized so concurrent first calls do not both try to create the index; indexReady then
     * lets later calls skip the exists request. If create throws, indexReady stays false and the
     * next call tries again.
     */
    private synchronized void createIndexIfMissing() throws IOException {
        if (!indexReady && !client.indices().exists(new GetIndexRequest(index), RequestOptions.DEFAULT)) {
            client.indices().create(new CreateIndexRequest(index).mapping(MAPPING, XContentType.JSON), RequestOptions.DEFAULT);
        }
        indexReady = true;
    }
}
