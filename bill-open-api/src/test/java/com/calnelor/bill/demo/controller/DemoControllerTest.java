/*
 * Starts the full OpenApiApplication context with MockMvc, posts a JSON query to the demo
 * endpoint, and checks the message and result fields of the JSON reply.
 */
package com.calnelor.bill.demo.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.calnelor.bill.OpenApiApplication;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(classes = OpenApiApplication.class)
@AutoConfigureMockMvc
class DemoControllerTest {

    @Autowired
    private MockMvc mockMvc;

    @Test
    void demoQueryAnswersTheFixedRecord() throws Exception {
        // The request sends id 7 yet expects id 1 and name zhangSan, so the endpoint must answer a
        // fixed record whatever id arrives; jsonPath reads message and result.id/result.name from
        // the response body.
        mockMvc.perform(post("/emo/demoQuery").contentType(MediaType.APPLICATION_JSON).content("{\"id\":\"7\"}"))
                .andExpect(jsonPath("$.message").value("查询成功"))
                .andExpect(jsonPath("$.result.id").value("1"))
                .andExpect(jsonPath("$.result.name").value("zhangSan"));
    }
}
