/*
 * Maps four Order operations onto /order endpoints of the "Approval" service, so calling a method
 * here performs the remote request and returns its response.
 */
package com.calnelor.bill.controller;

import com.baomidou.mybatisplus.extension.api.R;
import com.calnelor.bill.entity.Order;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "Approval", contextId = "orderFeignApi")
public interface OrderFeignApi {
    /**
     * The explicit "id" name binds the argument to the {id} segment of the path.
     */
    @GetMapping("/order/get/{id}")
    R getById(@PathVariable("id") Long id);
    @PostMapping("/order/add")
    R save(@RequestBody Order order);
    @PostMapping("/order/update")
    R updateById(@RequestBody Order order);
    @DeleteMapping("/order/del/{id}")
    R removeById(@PathVariable("id") Long id);
}
