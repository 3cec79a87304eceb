/*
 * Routes Customer reads, inserts, updates and deletes to the "Approval" service over HTTP; callers
 * get back whatever the remote handler returns for that path.
 */
package com.calnelor.bill.controller;

import com.baomidou.mybatisplus.extension.api.R;
import com.calnelor.bill.entity.Customer;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "Approval", contextId = "customerFeignApi")
public interface CustomerFeignApi {
    @GetMapping("/customer/get/{id}")
    R getById(@PathVariable("id") Long id);
    @PostMapping("/customer/add")
    R save(@RequestBody Customer customer);
    @PostMapping("/customer/update")
    R updateById(@RequestBody Customer customer);
    /**
     * Deletion uses the DELETE verb with the id put into the {id} placeholder, so nothing is sent
     * in a body.
     */
    @DeleteMapping("/customer/del/{id}")
    R removeById(@PathVariable("id") Long id);
}
