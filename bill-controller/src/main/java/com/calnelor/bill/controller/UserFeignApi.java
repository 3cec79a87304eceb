/*
 * Exposes the /user endpoints of the "Approval" service as Java methods, each performing one HTTP
 * request for a User, either by id or by body.
 */
package com.calnelor.bill.controller;

import com.baomidou.mybatisplus.extension.api.R;
import com.calnelor.bill.entity.User;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Its contextId separates this bean from the other "Approval" clients.
 */
@FeignClient(name = "Approval", contextId = "userFeignApi")
public interface UserFeignApi {
    @GetMapping("/user/get/{id}")
    R getById(@PathVariable("id") Long id);
    @PostMapping("/user/add")
    R save(@RequestBody User user);
    @PostMapping("/user/update")
    R updateById(@RequestBody User user);
    @DeleteMapping("/user/del/{id}")
    R removeById(@PathVariable("id") Long id);
}
