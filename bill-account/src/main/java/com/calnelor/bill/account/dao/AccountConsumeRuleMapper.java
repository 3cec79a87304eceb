/*
 * MyBatis-Plus mapper for AccountConsumeRule, with only the inherited CRUD methods.
 */
package com.calnelor.bill.account.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.bill.account.entity.AccountConsumeRule;

public interface AccountConsumeRuleMapper extends BaseMapper<AccountConsumeRule> {
}
