/*
 * Registers Feign client beans through the imported registrar and adds an actuator endpoint, but
 * only when the Feign class is on the classpath. It is ordered after the EnableFeignClients type,
 * and its single bean method builds the endpoint from the running application context.
 */
package com.calnelor.bill.common.feign;

import com.calnelor.bill.common.feign.endpoint.FeignClientEndpoint;

import feign.Feign;

import org.springframework.boot.actuate.autoconfigure.endpoint.condition.ConditionalOnAvailableEndpoint;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.cloud.openfeign.BillFeignClientsRegistrar;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * Feign 客户端自动配置.
 *
 */
@Configuration
@ConditionalOnClass({Feign.class})
@Import(BillFeignClientsRegistrar.class)
@AutoConfigureAfter(EnableFeignClients.class)
public class BillFeignAutoConfiguration {

    /**
     * Feign 客户端端点.
     *
     * @param context Context
     * @return Feign 客户端端点
     */
    @Bean
    @ConditionalOnMissingBean
    @ConditionalOnAvailableEndpoint
    public FeignClientEndpoint feignClientEndpoint(final ApplicationContext context) {
        // Reached only when no other FeignClientEndpoint bean exists and the endpoint is
        // available; the endpoint receives the whole application context.
        return new FeignClientEndpoint(context);
    }
}
