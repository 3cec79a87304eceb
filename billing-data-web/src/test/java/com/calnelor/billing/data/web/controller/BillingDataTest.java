/*
 * Drives the application through MockMvc against a live Elasticsearch, posting reports and events
 * and then polling the tax-number stats endpoint until the expected bizType sums appear. Each test
 * builds its tax number from RUN plus a letter, so sums from other tests and earlier runs stay
 * apart. BillingProcessor is a spy so one test can make the first indexing fail and check that
 * compensate retries it.
 */
package com.calnelor.billing.data.web.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.calnelor.billing.data.biz.clean.entity.BillData;
import com.calnelor.billing.data.biz.clean.mapper.BillDataMapper;
import com.calnelor.billing.data.biz.es.service.BillingProcessor;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.elasticsearch.action.admin.indices.refresh.RefreshRequest;
import org.elasticsearch.action.support.IndicesOptions;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.Mockito;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.http.MediaType;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The billing data center's jobs through its controllers, on H2 and the hosts of stubs/servers.
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
class BillingDataTest {

    static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Five minutes in the past, so event times fall inside the one-day window that stats queries
     * and never after its end.
     */
    static final String BIZ_TIME = LocalDateTime.now().minusMinutes(5).format(FORMAT);

    /** tax numbers unique to this run, as the Elasticsearch index may outlive it */
    static final String RUN = "T" + System.currentTimeMillis();

    @Autowired
    MockMvc mockMvc;

    @Autowired
    RestHighLevelClient client;

    @Autowired
    BillDataMapper billDataMapper;

    @SpyBean
    BillingProcessor billingProcessor;

    @BeforeEach
    void awaitElasticsearch() throws InterruptedException {
        // Up to 180 one-second waits; if Elasticsearch never answers, the test runs anyway.
        for (int i = 0; i < 180 && !ping(); i++) {
            Thread.sleep(1000);
        }
    }

    boolean ping() {
        try {
            return client.ping(RequestOptions.DEFAULT);
        } catch (IOException e) {
            return false;
        }
    }

    JSONObject call(MockHttpServletRequestBuilder request, Object body, int status) throws Exception {
        if (body != null) {
            request.contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(body));
        }
        // The body is decoded as UTF-8 so the Chinese messages compare correctly; the status is
        // asserted before parsing.
        return JSON.parseObject(mockMvc.perform(request).andExpect(status().is(status)).andReturn().getResponse()
                .getContentAsString(StandardCharsets.UTF_8));
    }

    Map<String, Object> report(String taxNum, String bizSn, int quantity) {
        // Map.of gives an immutable map, so it is copied before bizTime is added; each report
        // carries amount 1.5.
        Map<String, Object> report = new HashMap<>(Map.of("bizSn", bizSn, "appId", 100, "tenantCode", "T1",
                "taxNum", taxNum, "quantity", quantity, "amount", 1.5));
        report.put("bizTime", BIZ_TIME);
        return report;
    }

    JSONObject stats(String taxNum, Object... appId) throws Exception {
        // Refreshing makes just-indexed events searchable; lenient options keep this from failing
        // before the index exists.
        client.indices().refresh(new RefreshRequest("billing_event_test").indicesOptions(IndicesOptions.lenientExpandOpen()),
                RequestOptions.DEFAULT);
        // The window runs from one day ago to now; appId, when given, adds a filter, and
        // tenantCode is never sent.
        Map<String, Object> request = new HashMap<>(Map.of("beginDate", LocalDateTime.now().minusDays(1).format(FORMAT),
                "endDate", LocalDateTime.now().format(FORMAT)));
        if (appId.length > 0) {
            request.put("appId", appId[0]);
        }
        return call(post("/billdata/taxnum/" + taxNum), request, 200).getJSONObject("result");
    }

    void awaitQuantity(String taxNum, String bizType, long quantity) throws Exception {
        // Polls up to 100 times at 200 ms, about 20 seconds, until the bizType bucket shows; it
        // waits for the key, not for the sum.
        for (int i = 0; i < 100 && !stats(taxNum).containsKey(bizType); i++) {
            Thread.sleep(200);
        }
        JSONObject stat = stats(taxNum).getJSONObject(bizType);
        // A missing bucket is read as 0, so a timeout shows as a quantity mismatch labelled with
        // the bizType.
        assertEquals(quantity, stat == null ? 0 : stat.getLongValue("quantity"), bizType);
    }

    @Test
    void reportsOfEachKindAreCleanedDirectlyAndThroughThePool() throws Exception {
        String taxNum = RUN + "K";
        // Each kind is posted twice, once plain and once with method=2, so each bizType should sum
        // 2 + 3 = 5.
        for (String kind : new String[] {"certificate", "invoice", "ocr", "verify", "file"}) {
            call(post("/1/bill-data/v1/" + kind), report(taxNum, kind + "-1", 2), 200);
            call(post("/1/bill-data/v1/" + kind).param("method", "2"), report(taxNum, kind + "-2", 3), 200);
        }
        // The stats keys are the upper-case BizType names, which DataClean takes from the Type
        // name.
        for (String bizType : new String[] {"CERTIFICATE", "INVOICE", "OCR", "VERIFY", "FILE"}) {
            awaitQuantity(taxNum, bizType, 5);
        }
        // Two OCR reports of amount 1.5 give 3.0, scaled to 3.00 by BillingService.
        assertEquals(new BigDecimal("3.00"), stats(taxNum).getJSONObject("OCR").getBigDecimal("amount"));
        assertTrue(stats(taxNum, 999).isEmpty());
    }

    @Test
    void integrationReportsAndCallbacksAreCleaned() throws Exception {
        String taxNum = RUN + "I";
        call(post("/1/bill-data/v1/integration/certificate"), report(taxNum, "i-1", 4), 200);
        call(post("/1/bill-data/v1/integration/certificate/callback").param("method", "2"), report(taxNum, "i-2", 1), 200);
        // The plain report of 4 and the callback of 1 both count as CERTIFICATE: 4 + 1 = 5.
        awaitQuantity(taxNum, "CERTIFICATE", 5);
    }

    @Test
    void taxNumStatsRefuseBadDateRanges() throws Exception {
        LocalDateTime now = LocalDateTime.now();
        // Each key is the message expected with a 400: begin after end, end an hour ahead, and a
        // range four to five months back.
        Map<String, String[]> cases = Map.of(
                "开始时间不能晚于结束时间!", new String[] {now.minusHours(1).format(FORMAT), now.minusHours(2).format(FORMAT)},
                "开始时间和结束时间不能晚于当前时间!", new String[] {now.minusHours(1).format(FORMAT), now.plusHours(1).format(FORMAT)},
                "只能查询最近3个月的信息!", new String[] {now.minusMonths(5).format(FORMAT), now.minusMonths(4).format(FORMAT)});
        for (Map.Entry<String, String[]> c : cases.entrySet()) {
            assertEquals(c.getKey(), call(post("/billdata/taxnum/" + RUN), Map.of("beginDate", c.getValue()[0],
                    "endDate", c.getValue()[1]), 400).getString("message"));
        }
    }

    @Test
    void mockReachesElasticsearchThroughSqsAndWithoutIt() throws Exception {
        String taxNum = RUN + "M";
        // This event has no eventId but carries eventTime; the nosqs one has an eventId and no
        // eventTime, which BillingProcessor fills with the current time.
        Map<String, Object> event = Map.of("appId", 100, "taxNum", taxNum, "bizType", "OCR", "quantity", 7, "amount", 3,
                "eventTime", BIZ_TIME);
        call(post("/billdata/mock"), event, 200);
        awaitQuantity(taxNum, "OCR", 7);
        call(post("/billdata/mock/nosqs"), Map.of("eventId", RUN + "N", "appId", 100, "taxNum", taxNum, "bizType", "FILE",
                "quantity", 2), 200);
        awaitQuantity(taxNum, "FILE", 2);
    }

    @Test
    void monitorShowsTheWaitingQueueLength() throws Exception {
        assertEquals("清洗线程池等待队列长度：0;", call(get("/billdata/monitor"), null, 200).getString("message"));
    }

    @Test
    void compensateCleansAgainAReportWhoseCleanFailed() throws Exception {
        String taxNum = RUN + "C";
        // The first process call throws, so the direct clean of this report fails and its row
        // stays false; every later call indexes for real.
        Mockito.doThrow(new IOException("es down")).doCallRealMethod().when(billingProcessor).process(any());
        // The bizSn carries RUN so selectOne finds only this run's row; the check right after
        // relies on the report being stored before the response.
        call(post("/1/bill-data/v1/verify"), report(taxNum, RUN + "c-1", 6), 200);
        QueryWrapper<BillData> row = new QueryWrapper<BillData>().eq("biz_sn", RUN + "c-1");
        assertFalse(billDataMapper.selectOne(row).getCleaned());

        String today = LocalDate.now().toString();
        // Today as both dates: the end bound becomes the next midnight, so today's row is selected
        // and cleaned through the real method.
        call(get("/billdata/VERIFY/compensate").param("bizSn", RUN + "c-1").param("startDate", today)
                .param("endDate", today), null, 200);
        assertTrue(billDataMapper.selectOne(row).getCleaned());
        awaitQuantity(taxNum, "VERIFY", 6);
    }

    @Test
    void badReportAnswers400WithTheFieldErrors() throws Exception {
        // bizSn and taxNum are missing and yesterday is not a valid bizTime, so each shows as a
        // field error keyed as dto name and field name.
        JSONObject answer = call(post("/1/bill-data/v1/ocr"), Map.of("appId", 100, "bizTime", "yesterday"), 400);
        assertEquals("参数校验格式错误", answer.getString("message"));
        assertTrue(answer.getJSONObject("result").getJSONObject("fieldErrors").keySet()
                .containsAll(List.of("ocrDto:bizSn", "ocrDto:taxNum", "ocrDto:bizTime")));
        assertTrue(call(post("/1/bill-data/v1/integration/ocr"), Map.of("appId", 100), 400).getJSONObject("result")
                .getJSONObject("fieldErrors").containsKey("ocrInDto:bizSn"));
    }
}
