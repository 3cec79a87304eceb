/*
 * Row of a raw report; DataClean filters on dataType, cleaned, bizSn and createTime, as columns
 * data_type, cleaned, biz_sn and create_time.
 */
package com.calnelor.billing.data.biz.clean.entity;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 上报的原始数据, 清洗成功后 cleaned 为 true.
 */
@Data
public class BillData implements Serializable {

    private Long id;

    /**
     * Type 的名称
     */
    private String dataType;

    private String bizSn;

    /**
     * 上报数据的JSON
     */
    private String content;

    private Boolean cleaned;

    private Date createTime;
}
