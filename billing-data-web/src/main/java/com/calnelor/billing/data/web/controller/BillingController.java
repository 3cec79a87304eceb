/*
 * Exposes HTTP endpoints for usage statistics by tax number, for sending test billing events, for
 * the cleaning queue's backlog and for re-running compensation. Test events go either through SQS
 * or straight into BillingProcessor. CleanFactory is injected into its field, while the final
 * fields arrive through the constructor Lombok generates. Date rules for the statistics query are
 * checked in validateDate before the service is called.
 */
package com.calnelor.billing.data.web.controller;

import cn.hutool.core.util.RandomUtil;

import com.alibaba.fastjson.JSON;
import com.calnelor.bill.core.util.R;
import com.calnelor.billing.data.api.enums.Type;
import com.calnelor.billing.data.api.event.BillingEvent;
import com.calnelor.billing.data.biz.clean.CleanFactory;
import com.calnelor.billing.data.biz.clean.DataProcessor;
import com.calnelor.billing.data.biz.es.service.BillingProcessor;
import com.calnelor.billing.data.biz.es.service.BillingService;
import com.calnelor.billing.data.web.vo.BillDataReqVO;
import com.calnelor.xplat.aws.sqs.SqsService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;

import net.wicp.tams.common.Result;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = {"用量查询"})
@RestController
@RequiredArgsConstructor
public class BillingController {

    private  final static Logger log = LoggerFactory.getLogger(BillingController.class);

    @Autowired
    private CleanFactory cleanFactory;

    private final BillingService billingService;
    private final SqsService sqsService;

    private final BillingProcessor billingProcessor;

    // Prepended to "xplat_billing_report" to form the queue name used by mock.
    @Value("${xplat.aws.sqs.s3.bucketName.prefix}")
    private String sqsPrefix;

    @PostMapping("/billdata/taxnum/{taxNum}")
    public R byTaxNum(@PathVariable("taxNum") String taxNum,
                      @RequestBody BillDataReqVO reqVO) throws IOException {
        // Any parse error or rule violation throws here, so the service is queried only with a
        // valid range.
        validateDate(reqVO.getBeginDate(), reqVO.getEndDate());
        return R.ok(billingService.getTaxNumStats(reqVO.getBeginDate(),
            reqVO.getEndDate(),
            reqVO.getAppId(),
            taxNum,
            reqVO.getTenantCode()));
    }

    @PostMapping("/billdata/mock")
    public R mock(@RequestBody BillingEvent eventDto) {
        // Replaces any client-supplied eventId with 12 random digits, so repeated mocks of the
        // same body get distinct ids.
        eventDto.setEventId(RandomUtil.randomNumbers(12));
        // Wraps the single event in a list, so the message body is a JSON array holding one event.
        String msg = JSON.toJSONString(Stream.of(eventDto).collect(Collectors.toList()));
        log.info("received mocked data==={}",msg);
        Map<String, String> sqsProperties = new HashMap<>();
        Result result = sqsService.sendStrMsg(sqsPrefix+"xplat_billing_report", msg, sqsProperties);
        // The send result is only logged, and the endpoint answers ok whether or not the send
        // succeeded.
        log.info("sqs sending result==========={}",result.isSuc());

        return R.ok();
    }

    @PostMapping("/billdata/mock/nosqs")
    public R mockNosqs(@RequestBody BillingEvent billingEvent) {
        try {
            // Processes the event in this request thread without SQS; an IOException becomes a
            // failed response carrying its message, and other exceptions propagate.
            billingProcessor.process(billingEvent);
        }catch (IOException e){
            return R.failed(e.getMessage());
        }

        return R.ok();
    }


    @GetMapping("/billdata/monitor")
    public R monitor() {
        // Reports the current size of the shared static queue in DataProcessor as a point-in-time
        // snapshot.
        String msg = "清洗线程池等待队列长度："+ DataProcessor.LBQ.size()+";";
        return R.ok(msg);
    }


    @GetMapping(value = "/billdata/{type}/compensate")
    public R compensate(@PathVariable("type") Type type,
                        @ApiParam("业务流水号") @RequestParam(required = false) String bizSn,
                        @ApiParam("出账开始日期") @RequestParam(required = false)
                        @DateTimeFormat(pattern = "yyyy-MM-dd" ) Date startDate,
                        @ApiParam("出账结束日期") @RequestParam(required = false)
                        @DateTimeFormat(pattern = "yyyy-MM-dd" ) Date endDate) {
        // The path type selects the cleaner; bizSn and both dates are optional and are passed
        // through as null when absent.
        cleanFactory.get(type).compensate(bizSn, startDate, endDate);
        return R.ok();
    }

    private void validateDate(String beginDate, String endDate){
        // Both dates must match this exact pattern, and a differently formatted value throws
        // DateTimeParseException.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime begin =  LocalDateTime.parse(beginDate,formatter);
        LocalDateTime end =  LocalDateTime.parse(endDate,formatter);
        if(begin.isAfter(end)){
            throw new IllegalArgumentException("开始时间不能晚于结束时间!");
        }
        LocalDateTime now = LocalDateTime.now();
        if(begin.isAfter(now) || end.isAfter(now)){
            throw new IllegalArgumentException("开始时间和结束时间不能晚于当前时间!");
        }
        // Counts whole months from begin to now. A begin 3 months and 20 days ago gives 3 and
        // passes, while one 4 months ago gives 4 and is rejected. Only begin is checked against
        // this window.
        long month = ChronoUnit.MONTHS.between(begin,now);
        if(month>3){
            throw new IllegalArgumentException("只能查询最近3个月的信息!");
        }
    }
}
