/*
 * Replacement of the maker's AWS wrapper (xplat-aws), SQS part only: starts a poller for each
 * @SQSListener bean in the given packages and registers SqsService. It hands on to the AWS SDK v2,
 * whose endpoint is the setting xplat.aws.sqs.endpoint (ElasticMQ of stubs/servers by default).
 */
package com.calnelor.xplat.aws.spring.annotation;

import com.calnelor.xplat.aws.sqs.SqsListenerPoller;
import com.calnelor.xplat.aws.sqs.SqsService;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.core.type.AnnotationMetadata;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(EnableAwsClient.Registrar.class)
public @interface EnableAwsClient {

    /**
     * Packages whose @SQSListener beans are polled.
     */
    String[] packages() default {};

    class Registrar implements ImportBeanDefinitionRegistrar {
        @Override
        public void registerBeanDefinitions(AnnotationMetadata metadata, BeanDefinitionRegistry registry) {
            String[] packages = (String[]) metadata.getAnnotationAttributes(EnableAwsClient.class.getName()).get("packages");
            registry.registerBeanDefinition("sqsService", new RootBeanDefinition(SqsService.class));
            RootBeanDefinition poller = new RootBeanDefinition(SqsListenerPoller.class);
            poller.getConstructorArgumentValues().addIndexedArgumentValue(0, packages);
            registry.registerBeanDefinition("sqsListenerPoller", poller);
        }
    }
}
