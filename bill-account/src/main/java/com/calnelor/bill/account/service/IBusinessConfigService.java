/*
 * Contract for business config rows, each tying a product line to a business type; it extends the
 * MyBatis-Plus generic service and adds paging by a search object plus its own write methods.
 */
package com.calnelor.bill.account.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.calnelor.bill.account.bo.BusinessConfigBO;
import com.calnelor.bill.account.controller.search.BusinessConfigSearch;
import com.calnelor.bill.account.entity.BusinessConfig;

import java.util.List;

public interface IBusinessConfigService extends IService<BusinessConfig> {

    IPage<BusinessConfigBO> findListByPage(Integer page, Integer pageCount, BusinessConfigSearch businessConfigSearch);

    int add(BusinessConfig businessConfig);

    int delete(Long id);

    int updateData(BusinessConfig businessConfig);

    BusinessConfig findById(Long id);

    /**
     * Saves a list of configs in one call.
     */
    void save(List<BusinessConfig> businessConfigs);

    void update(BusinessConfig businessConfig);
}
