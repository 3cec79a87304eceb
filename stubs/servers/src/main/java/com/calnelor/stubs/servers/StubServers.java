/*
 * Stand-in hosts for running the services on this machine, in one process:
 * - SQS: ElasticMQ on port 9324;
 * - Elasticsearch 7.10.2 (codelibs cluster runner): one node, http port 9200, data in a temp folder;
 * - payment system: a plain stand-in answering POST /bill/v1/pay/order/create on port 8090 with a
 *   new order id and the posted amount and bizParam.
 */
package com.calnelor.stubs.servers;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.codelibs.elasticsearch.runner.ElasticsearchClusterRunner;
import org.elasticmq.rest.sqs.SQSRestServerBuilder;

/**
 * Starts ElasticMQ, the payment handler and a one-node Elasticsearch in that order, and a shutdown
 * hook closes Elasticsearch and cleans its temp folder. The payment handler takes any HTTP method
 * and reads amount and bizParam only from the query string, leaving either out of the JSON answer
 * when it is absent.
 */
public class StubServers {

    public static void main(String[] args) throws Exception {
        SQSRestServerBuilder.withPort(9324).start();
        System.out.println("SQS (ElasticMQ) on port 9324");

        AtomicLong orderIds = new AtomicLong(System.currentTimeMillis());
        HttpServer pay = HttpServer.create(new InetSocketAddress(8090), 0);
        pay.createContext("/bill/v1/pay/order/create", exchange -> {
            Map<String, String> params = new HashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            Map<String, Object> order = new HashMap<>();
            order.put("orderId", orderIds.incrementAndGet());
            order.put("amount", params.get("amount"));
            order.put("bizParam", params.get("bizParam"));
            byte[] body = JSON.toJSONString(order).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        pay.start();
        System.out.println("payment stand-in on port 8090");

        ElasticsearchClusterRunner runner = new ElasticsearchClusterRunner();
        runner.onBuild((number, settings) -> settings.put("http.port", 9200))
                .build(ElasticsearchClusterRunner.newConfigs().numOfNode(1).clusterName("bill")
                        .basePath(Files.createTempDirectory("es-").toString()));
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                runner.close();
            } catch (IOException e) {
                // stopping anyway
            }
            runner.clean();
        }));
        runner.ensureYellow();
        System.out.println("Elasticsearch 7.10.2 on port 9200");
    }
}
