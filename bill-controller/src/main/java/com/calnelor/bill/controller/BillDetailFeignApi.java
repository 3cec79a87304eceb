/*
 * Declares a remote client whose four methods each become an HTTP call to the service registered
 * as "Approval", reading, adding, updating or deleting one BillDetail under the /billDetail path.
 */
package com.calnelor.bill.controller;

import com.baomidou.mybatisplus.extension.api.R;
import com.calnelor.bill.entity.BillDetail;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * The contextId keeps this client's bean apart from the other clients that target the same
 * "Approval" service.
 */
@FeignClient(name = "Approval", contextId = "billDetailFeignApi")
public interface BillDetailFeignApi {
    @GetMapping("/billDetail/get/{id}")
    R getById(@PathVariable("id") Long id);
    @PostMapping("/billDetail/add")
    R save(@RequestBody BillDetail billDetail);
    @PostMapping("/billDetail/update")
    R updateById(@RequestBody BillDetail billDetail);
    @DeleteMapping("/billDetail/del/{id}")
    R removeById(@PathVariable("id") Long id);
}
