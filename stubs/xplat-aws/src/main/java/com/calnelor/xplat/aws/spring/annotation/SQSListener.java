/*
 * Replacement of the maker's AWS wrapper (xplat-aws): marks a BaseSQSListener bean and names its
 * queue; ${...} placeholders in the name are resolved from the environment.
 */
package com.calnelor.xplat.aws.spring.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SQSListener {

    String queueName();
}
