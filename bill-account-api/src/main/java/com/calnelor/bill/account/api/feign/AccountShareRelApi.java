/*
 * Exposes one tenant-scoped POST that bulk-creates account sharing relations from an
 * AccountShareRelDTO.
 */
package com.calnelor.bill.account.api.feign;

import com.calnelor.bill.account.api.dto.AccountShareRelDTO;
import com.calnelor.bill.core.util.R;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

public interface AccountShareRelApi {
    @ApiOperation(value = "账户批量共享关联")
    @PostMapping(value = "/{tenantId}/account/v1/account-share/batchAdd")
    R batchAddRel(@ApiParam("租户id") @PathVariable("tenantId") Long tenantId, @RequestBody AccountShareRelDTO accountShareRelDTO);
}
