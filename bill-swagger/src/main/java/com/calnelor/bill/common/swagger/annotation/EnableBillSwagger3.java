package com.calnelor.bill.common.swagger.annotation;

import com.calnelor.bill.common.swagger.config.SwaggerConfig;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

import springfox.documentation.oas.annotations.EnableOpenApi;

/**
 * <p>Description: swagger配置</p>
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
@EnableOpenApi
@Import({SwaggerConfig.class})
public @interface EnableBillSwagger3 {}
