/*
 * End-to-end tests that drive the account service's HTTP endpoints through MockMvc under the test
 * profile, mostly under one base path, with a few calls under a second prefix whose searches find
 * nothing and whose recharge is refused. Helpers send JSON bodies, assert the status and read the
 * result, and each test opens its own account with its own account number before checking
 * balances, ledger rows and refusal messages. Ledger and page searches use today as both dates,
 * relying on the services treating the end day as inclusive. One test sends a payment message
 * through SqsService and polls until the balance changes.
 */
package com.calnelor.bill.account.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.calnelor.bill.account.dao.AccountShareRelMapper;
import com.calnelor.bill.account.entity.AccountShareRel;
import com.calnelor.xplat.aws.sqs.SqsService;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The account center's jobs through its controllers, on H2 and the hosts of stubs/servers.
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
class AccountCenterTest {

    static final String BASE = "/7/account/v1";

    /**
     * Today as ISO text; searches use it as start and end, which the services' next-midnight bound
     * widens to the whole day.
     */
    static final String TODAY = LocalDate.now().toString();

    @Autowired
    MockMvc mockMvc;

    /**
     * Used to send the payment message that recharges an account.
     */
    @Autowired
    SqsService sqsService;

    /**
     * Read directly to check the rows the share endpoint inserted.
     */
    @Autowired
    AccountShareRelMapper accountShareRelMapper;

    /**
     * JSON-encodes a non-null body and sets its content type; fails the test unless the status
     * matches, then returns the body decoded as UTF-8 so the Chinese messages compare correctly.
     */
    String call(MockHttpServletRequestBuilder request, Object body, int status) throws Exception {
        if (body != null) {
            request.contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(body));
        }
        return mockMvc.perform(request).andExpect(status().is(status)).andReturn().getResponse()
                .getContentAsString(StandardCharsets.UTF_8);
    }

    JSONObject ok(MockHttpServletRequestBuilder request, Object body) throws Exception {
        return JSON.parseObject(call(request, body, 200));
    }

    /**
     * Expects 400 and returns only the answer's message field for comparison.
     */
    String refused(MockHttpServletRequestBuilder request, Object body) throws Exception {
        return JSON.parseObject(call(request, body, 400)).getString("message");
    }

    /**
     * Opens an account with app id 100 and a name built from the account number, and returns the
     * new id read from result.id.
     */
    long createAccount(String accountNo) throws Exception {
        return ok(post(BASE + "/accounts"), Map.of("accountNo", accountNo, "accountName", "账户" + accountNo,
                "appId", 100, "appName", "发票云")).getJSONObject("result").getLongValue("id");
    }

    /**
     * Finds one account by id through the page search; empty name and number are blank, so the
     * service drops those filters, and the first row is returned.
     */
    JSONObject account(long id) throws Exception {
        return ok(get(BASE + "/accounts").param("appId", "100").param("accountName", "").param("accountId", "" + id)
                .param("accountNo", ""), null).getJSONObject("result").getJSONArray("pageData").getJSONObject(0);
    }

    /**
     * Up to 20 of today's ledger rows; the tests treat the row at index 0 as the newest change.
     */
    JSONArray transactions(long id) throws Exception {
        return ok(get(BASE + "/accounts/" + id + "/transaction").param("appId", "100").param("startDate", TODAY)
                .param("endDate", TODAY).param("pageNum", "1").param("pageSize", "20"), null)
                .getJSONObject("result").getJSONArray("pageData");
    }

    /**
     * Posts a balance change and returns the account view from result.
     */
    JSONObject balanceChange(String path, Object body) throws Exception {
        return ok(post(BASE + path), body).getJSONObject("result");
    }

    @Test
    void createAccountOpensItWithZeroBalances() throws Exception {
        long id = createAccount("C1");
        JSONObject account = account(id);
        // Checks the status and zero recharge balance set at opening, then the type code of the
        // only ledger row.
        assertEquals(1, account.getIntValue("status"));
        assertEquals(0, account.getBigDecimal("rechargeBalance").signum());
        assertEquals("1000", transactions(id).getJSONObject(0).getString("transactionType"));
    }

    @Test
    void queryAccountFiltersWithinTheTenant() throws Exception {
        long id = createAccount("Q1");
        // Every filter matches this account; the app name given is part of the stored one, and
        // like finds it.
        JSONObject page = ok(get(BASE + "/accounts").param("appId", "100").param("appName", "发票")
                .param("accountName", "Q1").param("accountId", "" + id).param("accountNo", "Q1"), null).getJSONObject("result");
        assertEquals(1, page.getIntValue("total"));
        // A name part the stored app name lacks finds nothing.
        assertEquals(0, ok(get(BASE + "/accounts").param("appId", "100").param("appName", "影像"), null)
                .getJSONObject("result").getIntValue("total"));
        // The same id under the other prefix finds no account, and a recharge there is refused as
        // missing.
        page = ok(get("/8/account/v1/accounts").param("appId", "100").param("accountName", "")
                .param("accountId", "" + id).param("accountNo", ""), null).getJSONObject("result");
        assertEquals(0, page.getIntValue("total"));
        assertEquals("账户不存在!", refused(post("/8/account/v1/accounts/recharge"),
                Map.of("accountId", id, "rechargeBusinessNo", "R", "rechargeAmount", 1)));
    }

    @Test
    void rechargeAndRefundAddToTheRechargeBalance() throws Exception {
        long id = createAccount("R1");
        // Example: a recharge of 100 plus a refund of 5 gives 105.00, and the newest ledger row is
        // the refund's.
        balanceChange("/accounts/recharge", Map.of("accountId", id, "rechargeBusinessNo", "R1", "rechargeAmount", 100));
        JSONObject account = balanceChange("/accounts/refund", Map.of("accountId", id, "businessNo", "F1", "amount", 5));
        assertEquals(new BigDecimal("105.00"), account.getBigDecimal("rechargeBalance"));
        assertEquals("1004", transactions(id).getJSONObject(0).getString("transactionType"));
    }

    @Test
    void rechargeOrderIsCreatedAtThePaymentSystem() throws Exception {
        long id = createAccount("O1");
        // The order comes back from the payment stub; the test checks the amount, the account id
        // passed as bizParam and a positive order id.
        JSONObject order = ok(post(BASE + "/accounts/recharge/create/order").param("accountId", "" + id)
                .param("amount", "50"), null).getJSONObject("result");
        assertEquals("50", order.getString("amount"));
        assertEquals("" + id, order.getString("bizParam"));
        assertTrue(order.getLongValue("orderId") > 0);
    }

    @Test
    void consumeTakesTheRechargeBalanceThenTheCreditAndRollbackGivesThemBackOnce() throws Exception {
        long id = createAccount("S1");
        balanceChange("/accounts/recharge", Map.of("accountId", id, "rechargeBusinessNo", "R1", "rechargeAmount", 100));
        ok(put(BASE + "/accounts/credit"), Map.of("accountId", id, "creditLimit", 50));
        // With recharge 100 and credit 50, a consume of 120 empties the recharge balance and takes
        // the other 20 from credit.
        JSONObject account = balanceChange("/accounts/consume", Map.of("accountId", id, "businessNo", "B1", "amount", 120));
        assertEquals(0, account.getBigDecimal("rechargeBalance").signum());
        assertEquals(new BigDecimal("30.00"), account.getBigDecimal("creditLimit"));
        JSONObject consume = transactions(id).getJSONObject(0);
        assertEquals(new BigDecimal("-100.00"), consume.getBigDecimal("useRechargeAmount"));
        assertEquals(new BigDecimal("-20.00"), consume.getBigDecimal("useCreditLimit"));

        // Rollback returns each part to where it came from; a second rollback of B1 is refused,
        // and an unknown business number finds no consume.
        account = balanceChange("/accounts/rollback", Map.of("accountId", id, "businessNo", "B1"));
        assertEquals(new BigDecimal("100.00"), account.getBigDecimal("rechargeBalance"));
        assertEquals(new BigDecimal("50.00"), account.getBigDecimal("creditLimit"));
        assertEquals("该消费已回滚!", refused(post(BASE + "/accounts/rollback"), Map.of("accountId", id, "businessNo", "B1")));
        assertEquals("消费记录不存在!", refused(post(BASE + "/accounts/rollback"), Map.of("accountId", id, "businessNo", "B9")));
    }

    @Test
    void consumeIsRefusedWhenTheUnfrozenAmountFallsShortOrTheAccountIsDisabled() throws Exception {
        long id = createAccount("F1");
        balanceChange("/accounts/recharge", Map.of("accountId", id, "rechargeBusinessNo", "R1", "rechargeAmount", 100));
        // Freezing 95 of 100 leaves 5 available, less than the 10 requested.
        ok(put(BASE + "/accounts/freeze"), Map.of("accountId", id, "frozenAmount", 95));
        Map<String, Object> consume = Map.of("accountId", id, "businessNo", "B1", "amount", 10);
        assertEquals("账户余额不足!", refused(post(BASE + "/accounts/consume"), consume));
        // Unfreezing removes the shortfall, so the next refusal comes only from the status change.
        ok(put(BASE + "/accounts/freeze"), Map.of("accountId", id, "frozenAmount", 0));
        ok(put(BASE + "/accounts/" + id + "/status").param("status", "0"), null);
        assertEquals("账户不可用!", refused(post(BASE + "/accounts/consume"), consume));
        // Neither refusal changed the balance.
        assertEquals(new BigDecimal("100.00"), account(id).getBigDecimal("rechargeBalance"));
    }

    @Test
    void exportWritesTheTransactionsOfTheDays() throws Exception {
        long id = createAccount("E1");
        balanceChange("/accounts/recharge", Map.of("accountId", id, "rechargeBusinessNo", "R7", "rechargeAmount", 7));
        // Export answers with CSV text, read here as a plain string.
        String csv = call(get(BASE + "/accounts/transactions").param("appId", "100").param("accountId", "" + id)
                .param("startDate", TODAY).param("endDate", TODAY), null, 200);
        assertTrue(csv.startsWith("transactionType,businessNo,amount"), csv);
        // The recharge row carries business number R7, amount 7.00 and three further amounts, the
        // first also 7.00.
        assertTrue(csv.contains("1001,R7,7.00,7.00,0.00,0.00"), csv);
    }

    @Test
    void badBodyAnswers400WithTheFieldErrors() throws Exception {
        // A body with only a negative amount fails validation before the service runs.
        JSONObject answer = JSON.parseObject(call(post(BASE + "/accounts/consume"), Map.of("amount", -1), 400));
        assertEquals("参数校验格式错误", answer.getString("message"));
        // Field errors are keyed by object name and field name.
        assertTrue(answer.getJSONObject("result").getJSONObject("fieldErrors").containsKey("consumeDTO:amount"));
    }

    @Test
    void businessTypesAreAddedAndListedNewestFirst() throws Exception {
        // Adding a type answers with its code.
        assertEquals("T1", ok(post(BASE + "/business-types"), Map.of("code", "T1", "name", "类型一")).getString("result"));
        ok(post(BASE + "/business-types"), Map.of("code", "T2", "name", "类型二"));
        JSONArray types = ok(get(BASE + "/business-types"), null).getJSONArray("result");
        // The type added last comes first in the list.
        assertEquals("T2", types.getJSONObject(0).getString("code"));
    }

    @Test
    void businessConfigsAreAddedPagedAndDeletedAndNotAddedTwice() throws Exception {
        ok(post(BASE + "/business-types"), Map.of("code", "CFG", "name", "配置类型"));
        // The newest type is the one just added, so index 0 is its row.
        JSONObject type = ok(get(BASE + "/business-types"), null).getJSONArray("result").getJSONObject(0);
        // A config for app 200 with one business type given by id and code.
        Map<String, Object> config = Map.of("appId", "200", "appName", "影像云",
                "businessTypes", List.of(Map.of("id", type.getLong("id"), "code", "CFG")));
        ok(post(BASE + "/business-config"), config);
        // Posting the same config again is refused.
        assertEquals("已存在产线配置!无需重复", refused(post(BASE + "/business-config"), config));
        ok(post(BASE + "/business-types"), Map.of("code", "CFH", "name", "配置类型二"));
        long other = ok(get(BASE + "/business-types"), null).getJSONArray("result").getJSONObject(0).getLongValue("id");
        // Types whose ids and codes don't pair up are refused.
        assertEquals("业务配置代码不存在或者重复!", refused(post(BASE + "/business-config"), Map.of("appId", "201",
                "businessTypes", List.of(Map.of("id", type.getLong("id"), "code", "CFH"), Map.of("id", other, "code", "CFG")))));

        // The app name given is part of the stored one; the page row carries the business type's
        // name.
        JSONObject page = ok(get(BASE + "/business-config").param("appId", "200").param("appName", "影像")
                .param("pageNum", "1").param("pageSize", "10"), null).getJSONObject("result");
        assertEquals(1, page.getIntValue("total"));
        assertEquals("配置类型", page.getJSONArray("pageData").getJSONObject(0).getString("businessName"));
        // After deleting the only row, the same search finds none.
        ok(delete(BASE + "/business-config/" + page.getJSONArray("pageData").getJSONObject(0).getLong("id")), null);
        assertEquals(0, ok(get(BASE + "/business-config").param("appId", "200").param("pageNum", "1")
                .param("pageSize", "10"), null).getJSONObject("result").getIntValue("total"));
    }

    @Test
    void paymentMessageRechargesTheAccount() throws Exception {
        long id = createAccount("P1");
        // Sends a payment message carrying the account id in bizParam and an amount of 50 to the
        // bill-payment queue.
        assertTrue(sqsService.sendStrMsg("bill-payment",
                "{\"bizParam\":\"" + id + "\",\"orderId\":123,\"orderAmt\":50}", Collections.emptyMap()).isSuc());
        // The message is handled asynchronously, so the loop waits up to 100 × 200 ms = 20 s for
        // the balance to leave zero.
        for (int i = 0; i < 100 && account(id).getBigDecimal("rechargeBalance").signum() == 0; i++) {
            Thread.sleep(200);
        }
        assertEquals(new BigDecimal("50.00"), account(id).getBigDecimal("rechargeBalance"));
    }

    /**
     * Files an adjustment with a fixed reason and returns the application view.
     */
    JSONObject applyAdjustment(long accountId, int amount) throws Exception {
        return ok(post(BASE + "/accounts/adjustment"), Map.of("accountId", accountId, "amount", amount, "reason", "补偿"))
                .getJSONObject("result");
    }

    /**
     * Approves or rejects an application with a remark.
     */
    JSONObject audit(long applyId, boolean pass) throws Exception {
        return ok(put(BASE + "/accounts/approve"), Map.of("id", applyId, "pass", pass, "remark", "ok")).getJSONObject("result");
    }

    @Test
    void passedAdjustmentGoesToTheRechargeBalanceOnce() throws Exception {
        long id = createAccount("A1");
        JSONObject apply = applyAdjustment(id, 30);
        // Checks the status a new application starts with, and the account name copied from the
        // account.
        assertEquals(0, apply.getIntValue("status"));
        assertEquals("账户A1", apply.getString("accountName"));
        // The account name given is part of the copied name; today as both dates covers the
        // application just filed.
        JSONObject page = ok(get(BASE + "/accounts/adjustment").param("accountId", "" + id).param("accountName", "A1")
                .param("startDate", TODAY).param("endDate", TODAY).param("pageNum", "1").param("pageSize", "10"), null)
                .getJSONObject("result");
        assertEquals(1, page.getIntValue("total"));

        JSONObject audited = audit(apply.getLongValue("id"), true);
        assertEquals(1, audited.getIntValue("status"));
        // The auditor comes from UserUtil; in this test setup it is SYSTEM.
        assertEquals("SYSTEM", audited.getString("auditor"));
        assertEquals(new BigDecimal("30.00"), account(id).getBigDecimal("rechargeBalance"));
        JSONObject adjust = transactions(id).getJSONObject(0);
        // The ADJUST ledger row uses the application id as its business number.
        assertEquals("4002", adjust.getString("transactionType"));
        assertEquals(apply.getString("id"), adjust.getString("businessNo"));
        // A second approval is refused, and the balance stays 30.00.
        assertEquals("申请已审批!", refused(put(BASE + "/accounts/approve"),
                Map.of("id", apply.getLongValue("id"), "pass", true)));
        assertEquals(new BigDecimal("30.00"), account(id).getBigDecimal("rechargeBalance"));
    }

    @Test
    void rejectedAdjustmentLeavesTheBalance() throws Exception {
        long id = createAccount("A2");
        // Rejection records its status but changes no balance.
        assertEquals(2, audit(applyAdjustment(id, 30).getLongValue("id"), false).getIntValue("status"));
        assertEquals(0, account(id).getBigDecimal("rechargeBalance").signum());
        // The opening row is the only ledger row, so rejection wrote none.
        assertEquals(1, transactions(id).size());
    }

    @Test
    void consumeRulesAreAddedPagedUpdatedAndDeleted() throws Exception {
        long id = createAccount("K1");
        // Creating a rule returns its id under result.id.
        long ruleId = ok(post(BASE + "/accounts/consume-rule"), Map.of("accountId", id, "businessCode", "OCR", "ruleType", 1))
                .getJSONObject("result").getLongValue("id");
        MockHttpServletRequestBuilder page = get(BASE + "/accounts/consume-rule").param("accountId", "" + id)
                .param("startDate", TODAY).param("endDate", TODAY).param("pageNum", "1").param("pageSize", "10");
        assertEquals(1, ok(page, null).getJSONObject("result").getIntValue("total"));
        // Update changes the rule type from 1 to 2 and returns the updated rule.
        assertEquals(2, ok(put(BASE + "/accounts/consume-rule"), Map.of("id", ruleId, "accountId", id,
                "businessCode", "OCR", "ruleType", 2)).getJSONObject("result").getIntValue("ruleType"));
        // An id that is not a rule of this tenant is refused.
        assertEquals("消费规则不存在!", refused(put(BASE + "/accounts/consume-rule"), Map.of("id", 1, "accountId", id,
                "businessCode", "OCR", "ruleType", 2)));
        // Delete returns the rule as it stood, type 2 included, and the page then finds nothing.
        assertEquals(2, ok(delete(BASE + "/accounts/consume-rule").param("id", "" + ruleId), null)
                .getJSONObject("result").getIntValue("ruleType"));
        assertEquals(0, ok(page, null).getJSONObject("result").getIntValue("total"));
    }

    @Test
    void accountIsSharedWithAllTaxNumbersInOneBatch() throws Exception {
        long id = createAccount("H1");
        // Two tax numbers give two rows in one batch insert, and the answer is that count.
        assertEquals(2, ok(post(BASE + "/account-share/batchAdd"), Map.of("accountId", id,
                "taxNums", List.of("91330000A", "91330000B"))).getIntValue("result"));
        List<AccountShareRel> rels = accountShareRelMapper.selectList(new QueryWrapper<AccountShareRel>().eq("account_id", id));
        assertEquals(2, rels.size());
        // The service never sets createdDate, yet it is filled after the batch insert.
        assertNotNull(rels.get(0).getCreatedDate());
    }
}
