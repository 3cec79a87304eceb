/*
 * Generic MyBatis-Plus mapper that adds one method taking a whole list of entities.
 */
package com.calnelor.bill.common.data.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

public interface CommonMapper<T> extends BaseMapper<T> {

    Integer insertBatchSomeColumn( List<T> entityList);
}
