package com.calnelor.bill.account.utils;

import com.alibaba.fastjson.JSON;
import com.calnelor.bill.account.entity.Account;

import java.math.BigDecimal;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public class HttpUtil {

    private static final Logger log = LoggerFactory.getLogger(HttpUtil.class);

    /**
     * One RestTemplate is shared by all calls, which works because a configured RestTemplate is
     * thread-safe.
     */
    private static final RestTemplate restTemplate = new RestTemplate();

    public static Map createRechargeOrder(String baseUrl, Account account, BigDecimal rechargeAmt) {
        // baseUrl is joined as is, so it should not end with a slash.
        String url = baseUrl + "/bill/v1/pay/order/create";

        Map<String, Object> param = new HashMap<>();
        // 订单标题
        param.put("productName", account.getId() + "充值");
        // 订单金额
        param.put("amount", rechargeAmt.toString());
        // 订单来源: 账户系统-account
        param.put("orderSource", "ACCOUNT");
        // 订单类型：充值-recharge
        param.put("orderType", "RECHARGE");
        // 业务参数：账户id
        param.put("bizParam", account.getId());

        log.info("/bill/v1/pay/order/create, param = {}", param);

        HttpHeaders headers = new HttpHeaders();
        headers.add("accept", "application/json");
        HttpEntity<?> requestEntity = new HttpEntity<>(headers);
        // Parameters travel in the query string; the entity carries only the accept header, no
        // body. The values are URL-encoded already, so the URI is sent as is and not encoded again.
        ResponseEntity<Map> resp = restTemplate.exchange(URI.create(url + "?" + AppUtil.convertMapToUrlParams(param)), HttpMethod.POST, requestEntity, Map.class);

        log.info("/bill/v1/pay/order/create, response = {}", JSON.toJSONString(resp));

        // With the default error handler, non-2xx statuses throw from exchange; an empty body
        // returns null.
        return resp.getBody();
    }
}
