/*
 * Builds a filter-only bool query on the index BillingProcessor writes, aggregates it by bizType
 * with quantity and amount sums, and turns each bucket into a map entry keyed by the bizType name,
 * in the order Elasticsearch returns the buckets.
 */
package com.calnelor.billing.data.biz.es.service;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.elasticsearch.action.search.SearchRequest;
import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.action.support.IndicesOptions;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.search.aggregations.AggregationBuilders;
import org.elasticsearch.search.aggregations.bucket.terms.Terms;
import org.elasticsearch.search.aggregations.metrics.Sum;
import org.elasticsearch.search.builder.SearchSourceBuilder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 用量统计.
 */
@Service
public class BillingService {

    @Autowired
    private RestHighLevelClient client;

    @Value("${billing.es.index}")
    private String index;

    /**
     * 税号在[beginDate, endDate]内的用量, 按业务类型汇总数量和金额; appId、tenantCode 为空时不过滤.
     */
    public Map<String, Map<String, Object>> getTaxNumStats(String beginDate, String endDate, Long appId, String taxNum,
            String tenantCode) throws IOException {
        // Filter clauses skip scoring; the date strings are parsed with the mapping's yyyy-MM-dd
        // HH:mm:ss format and both ends count. A null taxNum makes termQuery throw.
        BoolQueryBuilder query = QueryBuilders.boolQuery()
                .filter(QueryBuilders.termQuery("taxNum", taxNum))
                .filter(QueryBuilders.rangeQuery("eventTime").gte(beginDate).lte(endDate));
        if (appId != null) {
            query.filter(QueryBuilders.termQuery("appId", appId));
        }
        if (StringUtils.isNotBlank(tenantCode)) {
            query.filter(QueryBuilders.termQuery("tenantCode", tenantCode));
        }
        // size(0) returns no hits, only the aggregation; the terms aggregation keeps its default
        // of at most ten buckets, ordered by document count.
        SearchSourceBuilder source = new SearchSourceBuilder().query(query).size(0)
                .aggregation(AggregationBuilders.terms("bizType").field("bizType")
                        .subAggregation(AggregationBuilders.sum("quantity").field("quantity"))
                        .subAggregation(AggregationBuilders.sum("amount").field("amount")));
        // Lenient options make a missing index yield an empty result instead of an error.
        SearchResponse response = client.search(new SearchRequest(index).source(source)
                .indicesOptions(IndicesOptions.lenientExpandOpen()), RequestOptions.DEFAULT);
        Map<String, Map<String, Object>> stats = new LinkedHashMap<>();
        if (response.getAggregations() == null) {
            return stats;
        }
        for (Terms.Bucket bucket : response.getAggregations().<Terms>get("bizType").getBuckets()) {
            Map<String, Object> stat = new LinkedHashMap<>();
            // The double sum is cast, dropping any fraction; quantities of 2 and 3 give 5.
            stat.put("quantity", (long) bucket.getAggregations().<Sum>get("quantity").getValue());
            // Two amounts of 1.5 sum to 3.0 and come back as 3.00; HALF_UP turns a sum of 0.125
            // into 0.13.
            stat.put("amount", BigDecimal.valueOf(bucket.getAggregations().<Sum>get("amount").getValue())
                    .setScale(2, RoundingMode.HALF_UP));
            stats.put(bucket.getKeyAsString(), stat);
        }
        return stats;
    }
}
