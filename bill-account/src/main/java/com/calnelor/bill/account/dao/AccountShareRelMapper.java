/*
 * Mapper for AccountShareRel built on the project's CommonMapper.
 */
package com.calnelor.bill.account.dao;

import com.calnelor.bill.account.entity.AccountShareRel;
import com.calnelor.bill.common.data.mapper.CommonMapper;

public interface AccountShareRelMapper extends CommonMapper<AccountShareRel> {
}
