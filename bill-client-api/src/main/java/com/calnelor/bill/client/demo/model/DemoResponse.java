/*
 * Reply payload with a string id and name; Lombok @Data generates its accessors.
 */
package com.calnelor.bill.client.demo.model;

import lombok.Data;

@Data
public class DemoResponse {

    private String id;

    private String name;
}
