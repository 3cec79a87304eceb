/*
 * MyBatis-Plus mapper for Account, with only the inherited CRUD methods.
 */
package com.calnelor.bill.account.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.bill.account.entity.Account;

public interface AccountMapper extends BaseMapper<Account> {
}
