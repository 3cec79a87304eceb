/*
 * Serves business types through the MyBatis-Plus base mapper: a paged listing converted to view
 * objects, and plain create, read, update and delete by id, where new rows receive an IdUtil id
 * before insert.
 */
package com.calnelor.bill.account.service.impl;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.bill.account.api.vo.BusinessTypeVo;
import com.calnelor.bill.account.controller.search.BusinessTypeSearch;
import com.calnelor.bill.account.dao.BusinessTypeMapper;
import com.calnelor.bill.account.entity.BusinessType;
import com.calnelor.bill.account.service.IBusinessTypeService;
import com.calnelor.bill.core.util.IdUtil;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class BusinessTypeServiceImpl extends ServiceImpl<BusinessTypeMapper, BusinessType> implements IBusinessTypeService {
    @Override
    public IPage<BusinessTypeVo> findListByPage(BusinessTypeSearch condition, Integer pageNo, Integer pageSize) {
        IPage<BusinessType> page = new Page<>(pageNo, pageSize);
        // selectPage fills the page's records from the wrapper query. The search argument adds no
        // filter, so every type is listed, highest id first.
        page = baseMapper.selectPage(page, this.getQueryWrapper(condition));
        // convert keeps the page numbers and maps each entity to a vo, with BeanUtils copying the
        // properties whose names and types match.
        return page.convert(businessType -> {
            BusinessTypeVo vo = new BusinessTypeVo();
            BeanUtils.copyProperties(businessType, vo);
            return vo;
        });
    }


    private Wrapper<BusinessType> getQueryWrapper(BusinessTypeSearch search) {
        QueryWrapper<BusinessType> wrapper = new QueryWrapper<>();
        wrapper.orderByDesc("id");
        return wrapper;
    }

    @Override
    public int add(BusinessType businessType) {
        // Any id the caller set is replaced.
        businessType.setId(IdUtil.nextId());
        return baseMapper.insert(businessType);
    }

    @Override
    public int delete(Long id) {
        return baseMapper.deleteById(id);
    }

    @Override
    public int updateData(BusinessType businessType) {
        return baseMapper.updateById(businessType);
    }

    @Override
    public BusinessType findById(Long id) {
        return baseMapper.selectById(id);
    }
}
