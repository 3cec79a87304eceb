/*
 * Plain stand-in for the sign-in library's user value (tenant security). Accessors are written
 * out: Lombok treats userName and username as one name and would generate only one pair.
 */
package com.calnelor.tenant.security.core.domain;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AuthorizedUser implements IAuthorizedUser {

    private Long id;

    private Long tenantId;

    private String userCode;

    private String userName;

    private String username;

    @Override
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
