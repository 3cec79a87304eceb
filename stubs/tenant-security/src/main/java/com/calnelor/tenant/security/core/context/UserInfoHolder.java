/*
 * Plain stand-in for the sign-in library's user context (tenant security). Nothing signs a user in
 * here, so get() answers null and callers fall back to their own defaults.
 */
package com.calnelor.tenant.security.core.context;

import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

public class UserInfoHolder {

    private static final ThreadLocal<IAuthorizedUser> USER = new ThreadLocal<>();

    public static IAuthorizedUser get() {
        return USER.get();
    }
}
