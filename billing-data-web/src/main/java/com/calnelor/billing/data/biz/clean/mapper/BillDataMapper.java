/*
 * MyBatis-Plus mapper of BillData; insert, updateById and selectList come from BaseMapper.
 */
package com.calnelor.billing.data.biz.clean.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.billing.data.biz.clean.entity.BillData;

public interface BillDataMapper extends BaseMapper<BillData> {
}
