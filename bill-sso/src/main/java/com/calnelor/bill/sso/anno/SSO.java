/*
 * Marks a method whose call is replaced by an SSO redirect; both attributes may contain ${...}
 * placeholders.
 */
package com.calnelor.bill.sso.anno;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SSO {
    String  domain() default "";
    /**
     * Appended directly after the resolved domain to form the final redirect address.
     */
    String  path() default "";
}
