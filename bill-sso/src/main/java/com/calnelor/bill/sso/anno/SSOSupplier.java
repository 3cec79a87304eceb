/*
 * Application-provided identity source; the interceptor sends getIdentification() as the token
 * request's username.
 */
package com.calnelor.bill.sso.anno;

public interface SSOSupplier {
    String  getIdentification();
    String getAccountId();
}
