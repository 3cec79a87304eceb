/*
 * Turns each method call into an HTTP request to the "Approval" service for one Bill, fetching or
 * deleting by an id in the path and adding or updating by sending the Bill as the body.
 */
package com.calnelor.bill.controller;

import com.baomidou.mybatisplus.extension.api.R;
import com.calnelor.bill.entity.Bill;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "Approval", contextId = "billFeignApi")
public interface BillFeignApi {
    @GetMapping("/bill/get/{id}")
    R getById(@PathVariable("id") Long id);
    @PostMapping("/bill/add")
    R save(@RequestBody Bill bill);
    /**
     * Update is sent as POST like add, so the two differ only by path.
     */
    @PostMapping("/bill/update")
    R updateById(@RequestBody Bill bill);
    @DeleteMapping("/bill/del/{id}")
    R removeById(@PathVariable("id") Long id);
}
