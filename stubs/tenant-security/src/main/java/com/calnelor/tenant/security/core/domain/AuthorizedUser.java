/*
 * Plain stand-in for the sign-in library's user value (tenant security).
 */
package com.calnelor.tenant.security.core.domain;

import lombok.Data;

@Data
public class AuthorizedUser implements IAuthorizedUser {

    private Long id;

    private Long tenantId;

    private String userName;

    private String userCode;

    private String username;
}
