/*
 * Manages business config rows, each tied to a business type by that type's id and code. Besides
 * the paged listing and plain id-based create, read, update and delete, save and update first ask
 * the business type service whether each referenced id and code pair names an existing type. Only
 * then do they write, turning a duplicate-key failure from the database into a ParameterException
 * with a user-facing message. save runs in one transaction, so a failed batch insert rolls back
 * all of its rows.
 */
package com.calnelor.bill.account.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.bill.account.bo.BusinessConfigBO;
import com.calnelor.bill.account.controller.search.BusinessConfigSearch;
import com.calnelor.bill.account.dao.BusinessConfigMapper;
import com.calnelor.bill.account.entity.BusinessConfig;
import com.calnelor.bill.account.entity.BusinessType;
import com.calnelor.bill.account.exception.ParameterException;
import com.calnelor.bill.account.service.IBusinessConfigService;
import com.calnelor.bill.account.service.IBusinessTypeService;
import com.calnelor.bill.core.util.IdUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BusinessConfigServiceImpl extends ServiceImpl<BusinessConfigMapper, BusinessConfig> implements IBusinessConfigService {

    @Autowired
    private IBusinessTypeService businessTypeService;

    @Override
    public IPage<BusinessConfigBO> findListByPage(Integer page, Integer pageCount, BusinessConfigSearch businessConfigSearch) {
        QueryWrapper<BusinessConfig> condition = new QueryWrapper<>();
        // The boolean first argument drops the clause when the value is blank, so an empty app
        // name or app id filters nothing; app name is a partial match and app id an exact one.
        condition.like(StringUtils.isNotBlank(businessConfigSearch.getAppName()),
                "app_name", businessConfigSearch.getAppName());
        condition.eq(StringUtils.isNotBlank(businessConfigSearch.getAppId()),
                "app_id", businessConfigSearch.getAppId());
        // The total comes from this wrapper, while the rows come from the mapper's own pageQuery
        // fed the search object, so both must filter the same way for the page to be consistent.
        int total = baseMapper.selectCount(condition);


        List<BusinessConfigBO> data = baseMapper.pageQuery((page -1) * pageCount, pageCount, businessConfigSearch);
        Page<BusinessConfigBO> result = new Page<>(page, pageCount, total);
        result.setRecords(data);
        return result;
    }

    @Override
    public int add(BusinessConfig businessConfig) {
        businessConfig.setId(IdUtil.nextId());
        return baseMapper.insert(businessConfig);
    }

    @Override
    public int delete(Long id) {
        return baseMapper.deleteById(id);
    }

    @Override
    public int updateData(BusinessConfig businessConfig) {
        return baseMapper.updateById(businessConfig);
    }

    @Override
    public BusinessConfig findById(Long id) {
        return baseMapper.selectById(id);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(List<BusinessConfig> businessConfigs) {
        List<Long> businessIds = businessConfigs.stream().map(BusinessConfig::getBusinessId).collect(Collectors.toList());
        QueryWrapper<BusinessType> condition = new QueryWrapper<>();
        // One OR branch is added per config, and each branch requires id and code to match
        // together; with two configs this reads (id=a AND code=x) OR (id=b AND code=y).
        businessConfigs.forEach(config -> condition.or(type -> type.eq("id", config.getBusinessId())
                .eq("code", config.getBusinessCode())));
        int count = businessTypeService.count(condition);
        // The count equals the list size only when each config matches a distinct existing type.
        // Two configs naming the same type give size 2 but count 1, and a wrong code lowers the
        // count, so both cases are rejected.
        if (businessIds.size() != count) {
            throw new ParameterException("业务配置代码不存在或者重复!");
        }
        try {
            // A unique key in the table turns an already-present config into a
            // DuplicateKeyException, which is rethrown as a ParameterException and rolled back
            // under rollbackFor.
            this.saveBatch(businessConfigs);
        } catch (DuplicateKeyException e) {
            throw new ParameterException("已存在产线配置!无需重复");
        }
    }

    @Override
    public void update(BusinessConfig businessConfig) {
        QueryWrapper<BusinessType> condition = new QueryWrapper<>();
        condition.eq("id", businessConfig.getBusinessId());
        condition.eq("code", businessConfig.getBusinessCode());
        // Unlike save, this checks only one type, which must exist with both the given id and the
        // given code.
        if (businessTypeService.count(condition) == 0) {
            throw new ParameterException("业务配置代码不存在或者重复!");
        }
        try {
            int count = baseMapper.updateById(businessConfig);
            // Zero updated rows means that no config with this id exists.
            if (count == 0) {
                throw new ParameterException("配置不存在!");
            }
        } catch (DuplicateKeyException e) {
            throw new ParameterException("已存在产线配置!无需重复");
        }
    }
}
