/*
 * Contract for business type rows, extending the MyBatis-Plus generic service with a paged search
 * that returns view objects, plus add, delete, update and lookup by id.
 */
package com.calnelor.bill.account.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.calnelor.bill.account.api.vo.BusinessTypeVo;
import com.calnelor.bill.account.controller.search.BusinessTypeSearch;
import com.calnelor.bill.account.entity.BusinessType;

public interface IBusinessTypeService extends IService<BusinessType> {

    IPage<BusinessTypeVo> findListByPage(BusinessTypeSearch condition, Integer pageNo, Integer pageSize);

    int add(BusinessType businessType);

    int delete(Long id);

    int updateData(BusinessType businessType);

    BusinessType findById(Long id);
}
