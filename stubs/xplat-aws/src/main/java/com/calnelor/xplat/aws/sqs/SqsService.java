/*
 * Replacement of the maker's AWS wrapper (xplat-aws): SQS through the AWS SDK v2 client, whose
 * endpoint is the setting xplat.aws.sqs.endpoint. Missing queues are created.
 */
package com.calnelor.xplat.aws.sqs;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.wicp.tams.common.Result;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.http.urlconnection.UrlConnectionHttpClient;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.sqs.SqsClient;
import software.amazon.awssdk.services.sqs.model.MessageAttributeValue;

/**
 * Builds one SDK v2 client for the configured endpoint with fixed credentials and region
 * us-east-1, and caches each queue's URL after creating the queue on first use. sendStrMsg sends
 * props as String attributes and returns an error Result instead of throwing.
 */
public class SqsService {

    private static final Logger log = LoggerFactory.getLogger(SqsService.class);

    private final SqsClient client;

    private final Map<String, String> queueUrls = new ConcurrentHashMap<>();

    public SqsService(@Value("${xplat.aws.sqs.endpoint:http://localhost:9324}") String endpoint) {
        this.client = SqsClient.builder()
                .endpointOverride(URI.create(endpoint))
                .region(Region.US_EAST_1)
                .credentialsProvider(StaticCredentialsProvider.create(AwsBasicCredentials.create("x", "x")))
                .httpClient(UrlConnectionHttpClient.create())
                .build();
    }

    public Result sendStrMsg(String queue, String msg, Map<String, String> props) {
        try {
            Map<String, MessageAttributeValue> attributes = props.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey,
                    e -> MessageAttributeValue.builder().dataType("String").stringValue(e.getValue()).build()));
            client.sendMessage(r -> r.queueUrl(queueUrl(queue)).messageBody(msg).messageAttributes(attributes));
            return Result.getSuc();
        } catch (RuntimeException e) {
            log.error("sqs send to {} failed", queue, e);
            return Result.getError(e.getMessage());
        }
    }

    /**
     * The queue's URL; the queue is created when missing.
     */
    String queueUrl(String queue) {
        return queueUrls.computeIfAbsent(queue, name -> client.createQueue(r -> r.queueName(name)).queueUrl());
    }

    SqsClient client() {
        return client;
    }
}
