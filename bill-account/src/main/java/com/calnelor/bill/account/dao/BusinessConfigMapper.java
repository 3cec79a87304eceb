/*
 * Mapper for BusinessConfig that adds a paged query returning rows joined with the business name.
 */
package com.calnelor.bill.account.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.bill.account.bo.BusinessConfigBO;
import com.calnelor.bill.account.controller.search.BusinessConfigSearch;
import com.calnelor.bill.account.entity.BusinessConfig;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BusinessConfigMapper extends BaseMapper<BusinessConfig> {

    /**
     * offset and size select the slice, and the search's appId and appName filter it.
     */
    List<BusinessConfigBO> pageQuery(@Param("offset") int offset, @Param("size") int size,
            @Param("search") BusinessConfigSearch search);
}
