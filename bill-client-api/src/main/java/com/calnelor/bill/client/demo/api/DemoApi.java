/*
 * Declares the contract for one query endpoint: a DemoRequest goes in and a Response wrapping a
 * DemoResponse comes back.
 */
package com.calnelor.bill.client.demo.api;

import com.calnelor.bill.client.common.Response;
import com.calnelor.bill.client.demo.model.DemoRequest;
import com.calnelor.bill.client.demo.model.DemoResponse;

import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.RequestMapping;

/**
 * demo for demo api
 */
public interface DemoApi {

    /**
     * With no method attribute, this mapping accepts every HTTP method on the path; Swagger lists
     * it under the billQuery tag.
     */
    @RequestMapping("/demoQuery")
    @ApiOperation(value = "demo查询", tags = {"billQuery"})
    Response<DemoResponse> demoQuery(DemoRequest demoRequest);
}
