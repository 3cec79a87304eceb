/*
 * Plain stand-in for the sign-in library's signed-in user (tenant security).
 */
package com.calnelor.tenant.security.core.domain;

public interface IAuthorizedUser {

    Long getId();

    String getUserName();
}
