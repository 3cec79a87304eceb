/*
 * REST endpoints for business types and for the binding of product lines to those types. A type is
 * built from BusinessTypeDTO and saved; types are listed as one unpaged list. A config request is
 * expanded into one BusinessConfig row per listed type. Configs are paged through
 * BusinessConfigSearch and PageUtil, or deleted by id with a boolean reply.
 */
package com.calnelor.bill.account.controller;

import com.alibaba.fastjson.TypeReference;
import com.calnelor.bill.account.api.dto.BusinessConfigDTO;
import com.calnelor.bill.account.api.dto.BusinessTypeDTO;
import com.calnelor.bill.account.api.feign.BusinessApi;
import com.calnelor.bill.account.api.vo.BusinessConfigVo;
import com.calnelor.bill.account.api.vo.BusinessTypeVo;
import com.calnelor.bill.account.api.vo.PageVo;
import com.calnelor.bill.account.controller.search.BusinessConfigSearch;
import com.calnelor.bill.account.controller.search.BusinessTypeSearch;
import com.calnelor.bill.account.entity.BusinessConfig;
import com.calnelor.bill.account.entity.BusinessType;
import com.calnelor.bill.account.service.IBusinessConfigService;
import com.calnelor.bill.account.service.IBusinessTypeService;
import com.calnelor.bill.account.utils.PageUtil;
import com.calnelor.bill.core.util.IdUtil;
import com.calnelor.bill.core.util.R;

import io.swagger.annotations.Api;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "业务类型与产线配置")
@RestController
public class BusinessController implements BusinessApi {

    @Autowired
    private IBusinessTypeService businessTypeService;

    @Autowired
    private IBusinessConfigService businessConfigService;

    /**
     * Only code and name are copied into the new entity, and the reply carries the code that was
     * supplied.
     */
    @Override
    public R<String> addBusinessType(Long tenantId, BusinessTypeDTO businessTypeDTO) {
        BusinessType businessType = new BusinessType();
        businessType.setCode(businessTypeDTO.getCode());
        businessType.setName(businessTypeDTO.getName());
        businessTypeService.add(businessType);
        return R.ok(businessType.getCode(), null);
    }

    /**
     * 全部业务类型, 新建的在前.
     */
    @Override
    public R<List<BusinessTypeVo>> queryBusinessType(Long tenantId) {
        // Page 1 with size -1 asks the service for the whole list. Only the records are returned,
        // without the PageVo wrapper used by the paged endpoints.
        return R.ok(businessTypeService.findListByPage(new BusinessTypeSearch(), 1, -1).getRecords());
    }

    @Override
    public R<Boolean> addBusinessConfig(Long tenantId, BusinessConfigDTO businessConfigDTO) {
        // Each listed type becomes a separate config row. For example, app "A" with types 7 and 9
        // yields two rows, (A, 7) and (A, 9).
        List<BusinessConfig> businessConfigs = businessConfigDTO.getBusinessTypes().stream().map(businessType -> {
            BusinessConfig businessConfig = new BusinessConfig();
            // Each row gets its own id from IdUtil.nextId, so rows built in one request never
            // share an id.
            businessConfig.setId(IdUtil.nextId());
            businessConfig.setAppId(businessConfigDTO.getAppId());
            businessConfig.setAppName(businessConfigDTO.getAppName());
            // Only the type's id and code are stored; the name is not copied, so BusinessConfigVo
            // gets it later from the query.
            businessConfig.setBusinessId(businessType.getId());
            businessConfig.setBusinessCode(businessType.getCode());
            return businessConfig;
        }).collect(Collectors.toList());
        businessConfigService.save(businessConfigs);
        // The reply is true whenever save returns without throwing; the number of saved rows is
        // not checked.
        return R.ok(true);
    }

    @Override
    public R<PageVo<BusinessConfigVo>> queryBusinessConfig(Long tenantId, String appId, String appName, Integer pageNum,
            Integer pageSize) {
        // BusinessConfigSearch uses appName for a fuzzy match and appId for an exact match, and
        // the page is converted into a PageVo of BusinessConfigVo.
        return R.ok(PageUtil.convertPageVo(businessConfigService.findListByPage(pageNum, pageSize,
                new BusinessConfigSearch(appId, appName)), new TypeReference<BusinessConfigVo>() {}));
    }

    @Override
    public R<Boolean> deleteBusinessConfig(Long tenantId, Long id) {
        // The reply is true when delete removed at least one row and false for an id that matched
        // nothing.
        return R.ok(businessConfigService.delete(id) > 0);
    }
}
