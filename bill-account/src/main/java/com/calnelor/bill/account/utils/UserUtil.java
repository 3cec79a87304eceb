/*
 * Returns the current user from UserInfoHolder; when the holder yields null, it returns a default
 * user with tenant id 0 and every name field set to "SYSTEM".
 */
package com.calnelor.bill.account.utils;

import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.AuthorizedUser;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.util.Optional;

/**
 * 获取用户信息工具类
 *
 */
public class UserUtil {

    public static IAuthorizedUser getUserInfo(){
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        //默认的操作人
        AuthorizedUser defaultUser = new AuthorizedUser();
        defaultUser.setTenantId(0L);
        defaultUser.setUserName("SYSTEM");
        defaultUser.setUserCode("SYSTEM");
        defaultUser.setUsername("SYSTEM");
        // The fallback is built fresh on each call, so no two callers share it.
        return Optional.ofNullable(authorizedUser).orElse(defaultUser);
    }
}
