/*
 * Holds one admin address string, with Lombok-generated getters, setters, equals and toString.
 */
package com.calnelor.bill.common.job.properties;

import lombok.Data;

@Data
public class XxlAdminProperties {
    /**
     * 地址
     */
    private String addresses;

}
