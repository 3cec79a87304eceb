/*
 * Publishes Swagger 2 documentation for the account controller package, but only when the prod
 * profile is not active. The docket declares a single API key scheme carried in the
 * "xforce-saas-token" request header. A security context links that scheme to every path, so the
 * Swagger UI attaches the token to each request it sends. apiInfo supplies the page title,
 * description and version.
 */
package com.calnelor.bill.account.config;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;

import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.service.ApiKey;
import springfox.documentation.service.AuthorizationScope;
import springfox.documentation.service.SecurityReference;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spi.service.contexts.SecurityContext;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

/**
 * swagger 默认配置
 */
@Profile("!prod")
@EnableSwagger2
@Configuration
public class SwaggerConfig {

    /**
     * This one value is the scheme name, the header name and the key that defaultAuth's reference
     * points to. The reference only resolves to the scheme because these names match.
     */
    public static final String XFORCE_SAAS_TOKEN = "xforce-saas-token";

    @Bean
    public Docket createRestApi() {
        // Only handlers under the controller package are selected; any path under them is kept.
        return new Docket(DocumentationType.SWAGGER_2)
                .securitySchemes(securitySchemes())
                .securityContexts(securityContexts())
                .apiInfo(apiInfo())
                .select()
                .apis(RequestHandlerSelectors.basePackage("com.calnelor.bill.account.controller"))
                .paths(PathSelectors.any())
                .build();
    }

    //构建 api文档的详细信息函数
    private ApiInfo apiInfo() {
        return new ApiInfoBuilder()
                //页面标题
                .title("计费中心-账户 API 接口文档")
                //描述
                .description("欢迎 账户API 文档!")
                //版本号
                .version("1.0")
                .build();
    }

    private List<SecurityContext> securityContexts() {
        SecurityContext build = SecurityContext.builder()
                .securityReferences(defaultAuth())
                .forPaths(PathSelectors.any())
                .build();
        List<SecurityContext> arrayList = new ArrayList<>();
        arrayList.add(build);
        return arrayList;
    }

    private List<ApiKey> securitySchemes() {
        // The arguments are the scheme name, the header to read, and where the key is passed.
        ApiKey apiKey = new ApiKey(XFORCE_SAAS_TOKEN, XFORCE_SAAS_TOKEN, "header");
        List<ApiKey> apiKeys = new ArrayList<>();
        apiKeys.add(apiKey);
        return apiKeys;
    }

    List<SecurityReference> defaultAuth() {
        // This is the single scope "v2", described as accessEverything, that the security context
        // attaches to every path.
        AuthorizationScope authorizationScope
                = new AuthorizationScope("v2", "accessEverything");
        AuthorizationScope[] authorizationScopes = new AuthorizationScope[1];
        authorizationScopes[0] = authorizationScope;
        SecurityReference securityReference
                = new SecurityReference(XFORCE_SAAS_TOKEN, authorizationScopes);
        List<SecurityReference> arrayList = new ArrayList<>();
        arrayList.add(securityReference);
        return arrayList;
    }

}
