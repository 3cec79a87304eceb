/*
 * Declares the /orders client for the "Approval" service; it mirrors the /order client but sends
 * Orders bodies and calls separate endpoints.
 */
package com.calnelor.bill.controller;

import com.baomidou.mybatisplus.extension.api.R;
import com.calnelor.bill.entity.Orders;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "Approval", contextId = "ordersFeignApi")
public interface OrdersFeignApi {
    @GetMapping("/orders/get/{id}")
    R getById(@PathVariable("id") Long id);
    @PostMapping("/orders/add")
    R save(@RequestBody Orders orders);
    /**
     * Add and update both POST the full Orders object, differing only in their path.
     */
    @PostMapping("/orders/update")
    R updateById(@RequestBody Orders orders);
    @DeleteMapping("/orders/del/{id}")
    R removeById(@PathVariable("id") Long id);
}
