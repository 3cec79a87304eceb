/*
 * MyBatis-Plus mapper for BusinessType, with only the inherited CRUD methods.
 */
package com.calnelor.bill.account.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.bill.account.entity.BusinessType;

public interface BusinessTypeMapper extends BaseMapper<BusinessType> {
}
