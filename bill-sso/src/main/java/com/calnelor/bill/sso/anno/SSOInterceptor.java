/*
 * Around advice for every method annotated with SSO. It builds a token request from the configured
 * client credentials and the supplier's user identification, and posts it to the token URL. It
 * then returns a redirect string to the target domain's /security/sso entry, carrying the token
 * and the final address. Any RuntimeException along the way is printed and becomes the string
 * "error:404".
 */
package com.calnelor.bill.sso.anno;

import com.calnelor.bill.sso.config.SSOProperties;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.core.env.Environment;
import org.springframework.web.client.RestTemplate;

@Aspect
public class SSOInterceptor {
    private SSOProperties ssoProperties;

    private SSOSupplier supplier;
    private RestTemplate restTemplate;
    private Environment env;

    public SSOInterceptor(SSOSupplier supplier,SSOProperties ssoProperties, RestTemplate restTemplate,Environment env){
        this.supplier = supplier;
        this.restTemplate = restTemplate;
        this.env = env;
        this.ssoProperties = ssoProperties;
    }

    // The annotated method itself is not invoked; its result is replaced by a redirect to the target domain's SSO entry
    @Around("@annotation(sso)")
    public Object  redirectToSso(ProceedingJoinPoint call, SSO sso){
        try {
            TokenReq tokenReq = new TokenReq();
            tokenReq.setClientId(ssoProperties.getClientId());
            tokenReq.setSecret(ssoProperties.getSecret());
            tokenReq.setUsername(supplier.getIdentification());

            String domain = sso.domain();
            String path = sso.path();

            // Placeholders are resolved against the Spring Environment, so a domain such as
            // ${x.host} takes its configured value.
            String targetDomain = env.resolvePlaceholders(domain);
            String targetPath = env.resolvePlaceholders(path);
            // A null response makes getCode() throw a NullPointerException, which the catch turns
            // into error:404.
            Token token = restTemplate.postForObject(ssoProperties.getTokenUrl(),tokenReq,Token.class);
            // Only code 1 counts as success; any other code becomes an exception carrying the
            // server's message.
            if(token.getCode() != 1){
                throw new RuntimeException(token.getMessage());
            }
            String tokenStr = (String) token.getData().get("xforce-saas-token");
            // Example: domain D, path /p and token T give
            // "redirect:D/security/sso?token=T&redirect=D/p".
            return "redirect:"+targetDomain +"/security/sso?token="+tokenStr+"&redirect="+targetDomain+targetPath;
        }catch (RuntimeException ex){
            ex.printStackTrace();
            return "error:404";
        }
    }
}
