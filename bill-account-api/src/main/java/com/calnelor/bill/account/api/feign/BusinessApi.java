/*
 * Manages business type codes and per-product-line business configuration for a tenant. Types are
 * added and then listed in full. Configs are added, paged with optional product-line filters, and
 * deleted by id. Every response is wrapped in R, and every path is prefixed by the tenantId path
 * variable.
 */
package com.calnelor.bill.account.api.feign;

import com.calnelor.bill.account.api.dto.BusinessConfigDTO;
import com.calnelor.bill.account.api.dto.BusinessTypeDTO;
import com.calnelor.bill.account.api.vo.BusinessConfigVo;
import com.calnelor.bill.account.api.vo.BusinessTypeVo;
import com.calnelor.bill.account.api.vo.PageVo;
import com.calnelor.bill.core.util.R;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

public interface BusinessApi {

    /**
     * The validated BusinessTypeDTO goes in and a String comes back in R.
     */
    @ApiOperation(value = "添加业务code")
    @PostMapping(value = "/{tenantId}/account/v1/business-types")
    R<String> addBusinessType(@ApiParam("租户id") @PathVariable("tenantId") Long tenantId, @ApiParam("业务类型") @Valid @RequestBody BusinessTypeDTO businessTypeDTO);

    /**
     * Returns every type for the tenant as a plain list, with no paging.
     */
    @ApiOperation(value = "查询业务code")
    @GetMapping(value = "/{tenantId}/account/v1/business-types")
    R<List<BusinessTypeVo>> queryBusinessType(@ApiParam("租户id") @PathVariable("tenantId") Long tenantId);

    @ApiOperation(value = "添加产线业务配置")
    @PostMapping(value = "/{tenantId}/account/v1/business-config")
    R<Boolean> addBusinessConfig(@ApiParam("租户id") @PathVariable("tenantId") Long tenantId, @ApiParam("业务配置") @Valid @RequestBody BusinessConfigDTO businessConfigDTO);

    @ApiOperation(value = "查询产线业务配置")
    @GetMapping(value = "/{tenantId}/account/v1/business-config")
    R<PageVo<BusinessConfigVo>> queryBusinessConfig(@ApiParam("租户id") @PathVariable("tenantId") Long tenantId,
                                                    @ApiParam(value = "产线id") @RequestParam(required = false) String appId,
                                                    @ApiParam(value = "产线名称") @RequestParam(required = false) String appName,
                                                    @ApiParam(value = "页码", defaultValue = "1") @NotNull @RequestParam Integer pageNum,
                                                    @ApiParam(value = "每页数量", defaultValue = "10") @NotNull @RequestParam Integer pageSize);

    @ApiOperation(value = "删除产线业务配置")
    @DeleteMapping(value = "/{tenantId}/account/v1/business-config/{id}")
    R<Boolean> deleteBusinessConfig(@ApiParam("租户id") @PathVariable("tenantId") Long tenantId, @ApiParam(value = "配置id") @PathVariable(required = false) Long id);
}
