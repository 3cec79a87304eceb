/*
 * Spring Boot auto-configuration that registers the SSO aspect when sso.enabled is not false and
 * an SSOSupplier bean exists. It binds SSOProperties and enables AspectJ proxying, so
 * SSO-annotated methods on proxied beans receive the advice. The interceptor is wired with the
 * supplier, a RestTemplate and the Environment used to resolve placeholders.
 */
package com.calnelor.bill.sso.config;

import com.calnelor.bill.sso.anno.SSOInterceptor;
import com.calnelor.bill.sso.anno.SSOSupplier;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.core.env.Environment;
import org.springframework.web.client.RestTemplate;

@Configuration
@EnableAspectJAutoProxy
@ConditionalOnProperty(value = "sso.enabled",matchIfMissing = true)
@ConditionalOnBean(SSOSupplier.class)
@EnableConfigurationProperties(SSOProperties.class)
public class SSOClientAutoConfiguration {

    @Autowired
    private SSOProperties ssoProperties;


    /**
     * Created only when the context has no RestTemplate, so an application's own template is
     * reused for the token call.
     */
    @ConditionalOnMissingBean(RestTemplate.class)
    @Bean
    public RestTemplate restTemplate(){
        return new RestTemplate();
    }

    /**
     * The properties come from the autowired field; the supplier's presence is required by the
     * class-level condition.
     */
    @Bean
    public SSOInterceptor ssoInterceptor(SSOSupplier ssoSupplier,RestTemplate restTemplate, Environment env){
        return new SSOInterceptor(ssoSupplier,ssoProperties,restTemplate,env);
    }

}
