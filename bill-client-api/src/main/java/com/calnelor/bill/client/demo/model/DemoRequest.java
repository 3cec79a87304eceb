/*
 * Lombok @Data generates accessors, equals, hashCode and toString for two string fields.
 */
package com.calnelor.bill.client.demo.model;

import lombok.Data;

@Data
public class DemoRequest {

    private String id;

    private String name;
}
