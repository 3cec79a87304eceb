/*
 * Builds the Swagger 2 documentation for the controllers in the web.controller package, and is
 * active in every profile except prod. It declares one API key sent as a header named
 * xforce-saas-token. A security context applies that key, with one global scope, to every path, so
 * the Swagger UI sends the token header on each request it makes. createRestApi pulls the info,
 * schemes and contexts from the helper methods below.
 */
package com.calnelor.billing.data.web.config;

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

@Profile("!prod")

@EnableSwagger2
@Configuration
public class SwaggerConfig {

  /**
   * Serves as both the scheme name and the header name, and defaultAuth must use the same name for
   * its reference to bind to the scheme.
   */
  public static final String XFORCE_SAAS_TOKEN = "xforce-saas-token";

  @Bean
  public Docket createRestApi() {
    return new Docket(DocumentationType.SWAGGER_2)
        .securitySchemes(securitySchemes())
        .securityContexts(securityContexts())
        .apiInfo(apiInfo())
        .select()
        .apis(
            RequestHandlerSelectors.basePackage(
                "com.calnelor.billing.data.web.controller"))
        .paths(PathSelectors.any())
        .build();
  }

  private ApiInfo apiInfo() {
    return new ApiInfoBuilder()
        .title("计费中心-数据中心 API 接口文档")
        .description("欢迎使用数据中心API 文档!")
        .version("1.0")
        .build();
  }

  /** security context. */
  private List<SecurityContext> securityContexts()  {
    // PathSelectors.any() makes the token requirement cover every documented endpoint, not a
    // subset.
    SecurityContext build = SecurityContext.builder()
        .securityReferences(defaultAuth()).forPaths(PathSelectors.any()).build();
    ArrayList<SecurityContext> arrayList = new ArrayList<>();
    arrayList.add(build);
    return arrayList;
  }

  /** scheme */
  private List<ApiKey> securitySchemes() {
    // The arguments are the scheme name, the key name that becomes the header, and where the key
    // is passed.
    ApiKey apiKey = new ApiKey(XFORCE_SAAS_TOKEN, XFORCE_SAAS_TOKEN, "header");
    ArrayList<ApiKey> apiKeys = new ArrayList<>();
    apiKeys.add(apiKey);
    return apiKeys;
  }

  /** security reference */
  List<SecurityReference> defaultAuth() {
    AuthorizationScope[] authorizationScopes = {
        new AuthorizationScope("v2", "accessEverything")};
    SecurityReference securityReference = new SecurityReference(XFORCE_SAAS_TOKEN, authorizationScopes);
    ArrayList<SecurityReference> securityReferences = new ArrayList<>();
    securityReferences.add(securityReference);
    return securityReferences;

  }

}
