/*
 * Single endpoint that registers, in one batch, which tax numbers may use an account. It passes
 * the tenant id and request body to IAccountShareRelService.batchAdd and wraps the result in R.ok.
 */
package com.calnelor.bill.account.controller;

import com.calnelor.bill.account.api.dto.AccountShareRelDTO;
import com.calnelor.bill.account.api.feign.AccountShareRelApi;
import com.calnelor.bill.account.service.IAccountShareRelService;
import com.calnelor.bill.core.util.R;

import io.swagger.annotations.Api;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "账户共享")
@RestController
public class AccountShareRelController implements AccountShareRelApi {

    @Autowired
    private IAccountShareRelService accountShareRelService;

    @Override
    public R batchAddRel(Long tenantId, AccountShareRelDTO accountShareRelDTO) {
        // The raw R return type carries whatever batchAdd returns.
        return R.ok(accountShareRelService.batchAdd(tenantId, accountShareRelDTO));
    }
}
