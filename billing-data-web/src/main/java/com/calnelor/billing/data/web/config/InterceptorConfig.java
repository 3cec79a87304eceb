/*
 * Registers a ClientService bean built from the application's RestTemplate and from the
 * OauthClientProperties binding that this class enables.
 */
package com.calnelor.billing.data.web.config;

import com.calnelor.tenant.security.client.service.ClientService;
import com.calnelor.tenant.security.client.support.OauthClientProperties;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.web.client.RestTemplate;

@Configuration
@EnableConfigurationProperties(OauthClientProperties.class)
public class InterceptorConfig {
    @Autowired
    private Environment env;

    @Autowired
    private RestTemplate restTemplate;

    @Autowired
    private OauthClientProperties oauthClientProperties;

    @Bean
    public ClientService clientService(){
        // The RestTemplate must be defined as a bean elsewhere in the context, because the
        // required autowiring above fails startup if none exists.
        return new ClientService(restTemplate,oauthClientProperties);
    }


}
