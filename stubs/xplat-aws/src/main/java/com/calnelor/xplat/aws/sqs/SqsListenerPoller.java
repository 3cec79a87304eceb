/*
 * Replacement of the maker's AWS wrapper (xplat-aws): one polling thread for each @SQSListener
 * bean of the packages named in @EnableAwsClient.
 */
package com.calnelor.xplat.aws.sqs;

import com.calnelor.phoenix.sqs.BaseSQSListener;
import com.calnelor.xplat.aws.spring.annotation.SQSListener;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.SmartLifecycle;
import org.springframework.core.annotation.AnnotationUtils;

import software.amazon.awssdk.services.sqs.model.Message;

/**
 * On start, each SQSListener bean that is a BaseSQSListener in a listed package gets a daemon
 * thread that long-polls its queue until stop, and an empty package list polls nothing. A message
 * is deleted only when onMessage returns true, a throw is logged and leaves the message queued,
 * and a failed receive retries after one second.
 */
public class SqsListenerPoller implements SmartLifecycle {

    private static final Logger log = LoggerFactory.getLogger(SqsListenerPoller.class);

    private final String[] packages;

    @Autowired
    private ApplicationContext context;

    @Autowired
    private SqsService sqsService;

    private volatile boolean running;

    public SqsListenerPoller(String[] packages) {
        this.packages = packages;
    }

    @Override
    public void start() {
        running = true;
        for (Object bean : context.getBeansWithAnnotation(SQSListener.class).values()) {
            Class<?> type = AopUtils.getTargetClass(bean);
            if (bean instanceof BaseSQSListener && Arrays.stream(packages).anyMatch(p -> type.getName().startsWith(p + "."))) {
                String queue = context.getEnvironment().resolvePlaceholders(
                        AnnotationUtils.findAnnotation(type, SQSListener.class).queueName());
                Thread thread = new Thread(() -> poll(queue, (BaseSQSListener) bean), "sqs-" + queue);
                thread.setDaemon(true);
                thread.start();
            }
        }
    }

    private void poll(String queue, BaseSQSListener listener) {
        while (running) {
            try {
                String url = sqsService.queueUrl(queue);
                for (Message message : sqsService.client().receiveMessage(r -> r.queueUrl(url)
                        .maxNumberOfMessages(10).waitTimeSeconds(5).messageAttributeNames("All")).messages()) {
                    Map<String, String> headers = message.messageAttributes().entrySet().stream()
                            .collect(Collectors.toMap(Map.Entry::getKey, e -> String.valueOf(e.getValue().stringValue())));
                    try {
                        if (listener.onMessage(message.messageId(), headers, message.body())) {
                            sqsService.client().deleteMessage(r -> r.queueUrl(url).receiptHandle(message.receiptHandle()));
                        }
                    } catch (RuntimeException e) {
                        log.error("sqs message {} of {} failed", message.messageId(), queue, e);
                    }
                }
            } catch (RuntimeException e) {
                log.warn("sqs poll of {} failed: {}", queue, e.getMessage());
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
