/*
 * Stores each raw report of one Type as a row with cleaned false, then maps its JSON to a
 * BillingEvent for BillingProcessor, setting cleaned only once indexing succeeds. compensate
 * reruns that same clean step on this Type's rows still marked false.
 */
package com.calnelor.billing.data.biz.clean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.calnelor.bill.core.util.IdUtil;
import com.calnelor.billing.data.api.enums.BizType;
import com.calnelor.billing.data.api.enums.Type;
import com.calnelor.billing.data.api.event.BillingEvent;
import com.calnelor.billing.data.biz.clean.entity.BillData;
import com.calnelor.billing.data.biz.clean.mapper.BillDataMapper;
import com.calnelor.billing.data.biz.es.service.BillingProcessor;

import java.util.Date;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

/**
 * 一种类型的上报数据的清洗: 原始数据入库, 再清洗为计费事件.
 */
@Slf4j
public class DataClean {

    private final Type type;

    private final BillDataMapper billDataMapper;

    private final BillingProcessor billingProcessor;

    public DataClean(Type type, BillDataMapper billDataMapper, BillingProcessor billingProcessor) {
        this.type = type;
        this.billDataMapper = billDataMapper;
        this.billingProcessor = billingProcessor;
    }

    public void insertAndClean(String json) {
        BillData billData = new BillData();
        billData.setId(IdUtil.nextId());
        billData.setDataType(type.name());
        // Parsing comes before the insert, so JSON that cannot be parsed throws to the caller and
        // stores nothing.
        billData.setBizSn(JSON.parseObject(json).getString("bizSn"));
        billData.setContent(json);
        billData.setCleaned(false);
        billData.setCreateTime(new Date());
        billDataMapper.insert(billData);
        clean(billData);
    }

    /**
     * 重新清洗该类型未清洗成功的数据, 条件为空时不过滤; 结束日期包含当天.
     */
    public void compensate(String bizSn, Date startDate, Date endDate) {
        QueryWrapper<BillData> condition = new QueryWrapper<>();
        condition.eq("data_type", type.name());
        condition.eq("cleaned", false);
        condition.eq(StringUtils.isNotBlank(bizSn), "biz_sn", bizSn);
        condition.ge(startDate != null, "create_time", startDate);
        // The bound is endDate plus one day, exclusive: an endDate at midnight of day D keeps rows
        // created before midnight of D+1, so all of D. The ternary is needed because this argument
        // is evaluated even when the flag is false.
        condition.lt(endDate != null, "create_time", endDate == null ? null : new DateTime(endDate).plusDays(1).toDate());
        billDataMapper.selectList(condition).forEach(this::clean);
    }

    /**
     * 失败时记录日志, 数据保持未清洗, 可补偿.
     */
    private void clean(BillData billData) {
        try {
            JSONObject report = JSON.parseObject(billData.getContent());
            BillingEvent event = report.toJavaObject(BillingEvent.class);
            // The bizSn becomes the event id and so the document id, so cleaning a row again
            // replaces its document rather than adding one.
            event.setEventId(report.getString("bizSn"));
            event.setEventTime(report.getString("bizTime"));
            // valueOf throws for a Type name that BizType lacks; the catch logs it and the row
            // stays uncleaned.
            event.setBizType(BizType.valueOf(type.name()));
            billingProcessor.process(event);
            billData.setCleaned(true);
            billDataMapper.updateById(billData);
        } catch (Exception e) {
            log.error("{}数据清洗失败, bizSn = {}", type, billData.getBizSn(), e);
        }
    }
}
