/*
 * Declares HTTP calls to the "Approval" service for Detail records: two take a Long id placed in
 * the URL, and two send a whole Detail as the request body.
 */
package com.calnelor.bill.controller;

import com.baomidou.mybatisplus.extension.api.R;
import com.calnelor.bill.entity.Detail;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * A distinct contextId is needed because several clients in this package share the name
 * "Approval".
 */
@FeignClient(name = "Approval", contextId = "detailFeignApi")
public interface DetailFeignApi {
    @GetMapping("/detail/get/{id}")
    R getById(@PathVariable("id") Long id);
    @PostMapping("/detail/add")
    R save(@RequestBody Detail detail);
    @PostMapping("/detail/update")
    R updateById(@RequestBody Detail detail);
    @DeleteMapping("/detail/del/{id}")
    R removeById(@PathVariable("id") Long id);
}
