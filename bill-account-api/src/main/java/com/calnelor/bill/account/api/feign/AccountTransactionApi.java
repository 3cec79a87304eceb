/*
 * Exports a tenant's account transaction records for a product line and date range. The method
 * returns void and receives the HttpServletResponse, so an implementation writes the export
 * straight into the response instead of returning a body.
 */
package com.calnelor.bill.account.api.feign;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Date;

import javax.servlet.http.HttpServletResponse;
import javax.validation.constraints.NotNull;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

public interface AccountTransactionApi {

    @ApiOperation(value = "导出账户流水")
    @RequestMapping(value = "/{tenantId}/account/v1/accounts/transactions", method = RequestMethod.GET)
    void export(@ApiParam("租户id") @PathVariable("tenantId") Long tenantId,
                @ApiParam(required = true, value = "产品线id") @NotNull @RequestParam("appId") Long appId,
                @ApiParam("账户id") @RequestParam("accountId") Long accountId,
                @ApiParam("开始日期") @RequestParam @DateTimeFormat(pattern = "yyyy-MM-dd") Date startDate,
                @ApiParam("结束日期") @RequestParam @DateTimeFormat(pattern = "yyyy-MM-dd") Date endDate,
                HttpServletResponse response);
}
