/*
 * Answers the DemoApi query under the /emo base path with one fixed record wrapped in a success
 * response, without reading the request's fields.
 */
package com.calnelor.bill.demo.controller;

import com.calnelor.bill.client.common.Response;
import com.calnelor.bill.client.demo.api.DemoApi;
import com.calnelor.bill.client.demo.model.DemoRequest;
import com.calnelor.bill.client.demo.model.DemoResponse;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/emo")
public class DemoController implements DemoApi {
    @Override
    public Response<DemoResponse> demoQuery(@RequestBody DemoRequest demoRequest) {
        // Id and name are constants, so every call returns the same body.
        DemoResponse demoResponse = new DemoResponse();
        demoResponse.setId("1");
        demoResponse.setName("zhangSan");
        return Response.ok("查询成功", demoResponse);
    }
}
