/*
 * Receives integration-platform reports for certification, invoicing, OCR recognition and
 * verification, with a main and a callback POST endpoint for each under a tenant path. Every
 * handler logs the JSON form of its validated body, then takes one of two routes picked by the
 * optional method request parameter. With method 2 the DTO is wrapped in a DataEvent and handed to
 * the BillingSender; any other value, or none, sends the body as JSON to the cleaner that
 * CleanFactory returns for the matching Type. A callback and its main report share one Type, so
 * both reach the same cleaner.
 */
package com.calnelor.billing.data.web.controller;

import com.alibaba.fastjson.JSON;
import com.calnelor.bill.core.util.R;
import com.calnelor.billing.data.api.dto.integration.AuthInDto;
import com.calnelor.billing.data.api.dto.integration.InvoiceInDto;
import com.calnelor.billing.data.api.dto.integration.OcrInDto;
import com.calnelor.billing.data.api.dto.integration.VerifyInDto;
import com.calnelor.billing.data.api.dto.integration.callback.AuthCallbackDto;
import com.calnelor.billing.data.api.dto.integration.callback.InvoiceCallbackDto;
import com.calnelor.billing.data.api.dto.integration.callback.OcrCallbackDto;
import com.calnelor.billing.data.api.dto.integration.callback.VerifyCallbackDto;
import com.calnelor.billing.data.api.enums.Type;
import com.calnelor.billing.data.api.event.DataEvent;
import com.calnelor.billing.data.biz.clean.CleanFactory;
import com.calnelor.billing.data.sender.BillingSender;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@Api(tags = "集成平台数据上报")
public class IntegrationDataController {

    /**
     * Consulted on every direct-route request; the cleaner it returns takes the report as a JSON
     * string, not as the DTO.
     */
    @Autowired
    private CleanFactory cleanFactory;

    /**
     * Takes typed DataEvents on the queued route; each of the eight handlers builds its event with
     * its own DataEvent factory method.
     */
    @Autowired
    private BillingSender sender;

    /**
     * Example: POST /7/bill-data/v1/integration/certificate?method=2 queues an event, while the
     * same call with method=1 or no method stores and cleans at once.
     */
    @ApiOperation("集成平台上报认证业务数据")
    @PostMapping(value = "/{tenantId}/bill-data/v1/integration/certificate", produces = MediaType.APPLICATION_JSON_VALUE)
    public R addCertificateData(@PathVariable Long tenantId, @Valid @RequestBody AuthInDto authInDto, Integer method) {
        //todo tenantId
        log.info("收到集成平台认证事件{}，方法为{}", JSON.toJSONString(authInDto), method);
        //method为2走生产者消费者模式，否则直接入库并清洗
        if(method != null && method == 2) {
            // On this route the event is built from the DTO object, so the handler serializes JSON
            // only for the log line.
            sender.addEvent(DataEvent.i_auth(authInDto));
        } else {
            // The cleaner runs inside the request thread, so any exception it throws propagates
            // out of the handler instead of returning R.ok().
            cleanFactory.get(Type.CERTIFICATE).insertAndClean(JSON.toJSONString(authInDto));
        }
        return R.ok();
    }

    @ApiOperation("集成平台上报认证业务数据回调")
    @PostMapping(value = "/{tenantId}/bill-data/v1/integration/certificate/callback", produces = MediaType.APPLICATION_JSON_VALUE)
    public R addCertificateDataCallback(@PathVariable Long tenantId, @Valid @RequestBody AuthCallbackDto authCallbackDto, Integer method) {
        //todo tenantId
        log.info("收到集成平台认证回调事件{}，方法为{}", JSON.toJSONString(authCallbackDto), method);
        // method is a boxed Integer bound from an optional request parameter; testing null first
        // stops the == 2 comparison from unboxing null and throwing NullPointerException.
        if(method != null && method ==2 ) {
            sender.addEvent(DataEvent.i_auth_callback(authCallbackDto));
        } else {
            // A callback body reaches the same CERTIFICATE cleaner as a main report; only its JSON
            // content differs.
            cleanFactory.get(Type.CERTIFICATE).insertAndClean(JSON.toJSONString(authCallbackDto));
        }
        return R.ok();
    }

    @ApiOperation("集成平台上报开票业务数据")
    @PostMapping(value = "/{tenantId}/bill-data/v1/integration/invoice", produces = MediaType.APPLICATION_JSON_VALUE)
    public R addInvoiceData(@PathVariable Long tenantId, @Valid @RequestBody InvoiceInDto invoiceInDto, Integer method) {
        log.info("收到集成平台发票事件{}，方法为{}", JSON.toJSONString(invoiceInDto), method);
        if(method != null && method ==2 ) {
            sender.addEvent(DataEvent.i_invoice(invoiceInDto));
        } else {
            // Invoice reports and invoice callbacks both go to the Type.INVOICE cleaner.
            cleanFactory.get(Type.INVOICE).insertAndClean(JSON.toJSONString(invoiceInDto));
        }
        return R.ok();
    }

    @ApiOperation("集成平台上报开票业务数据回调")
    @PostMapping(value = "/{tenantId}/bill-data/v1/integration/invoice/callback", produces = MediaType.APPLICATION_JSON_VALUE)
    public R addInvoiceDataCallback(@PathVariable Long tenantId, @Valid @RequestBody InvoiceCallbackDto invoiceCallbackDto, Integer method) {
        log.info("收到集成平台发票回调事件{}，方法为{}", JSON.toJSONString(invoiceCallbackDto), method);
        if(method != null && method ==2) {
            sender.addEvent(DataEvent.i_invoice_callback(invoiceCallbackDto));
        } else {
            cleanFactory.get(Type.INVOICE).insertAndClean(JSON.toJSONString(invoiceCallbackDto));
        }
        return R.ok();
    }

    @ApiOperation("集成平台上报识别业务数据")
    @PostMapping(value = "/{tenantId}/bill-data/v1/integration/ocr", produces = MediaType.APPLICATION_JSON_VALUE)
    public R addOcrData(@PathVariable Long tenantId, @Valid @RequestBody OcrInDto ocrInDto, Integer method) {
        log.info("收到集成平台识别事件{}，方法为{}", JSON.toJSONString(ocrInDto), method);
        // Example: an OCR report sent with method=3 is not queued; every value other than 2 falls
        // through to the Type.OCR cleaner.
        if(method != null && method ==2) {
            sender.addEvent(DataEvent.i_ocr(ocrInDto));
        } else {
            cleanFactory.get(Type.OCR).insertAndClean(JSON.toJSONString(ocrInDto));
        }
        return R.ok();
    }

    @ApiOperation("集成平台上报识别业务数据回调")
    @PostMapping(value = "/{tenantId}/bill-data/v1/integration/ocr/callback", produces = MediaType.APPLICATION_JSON_VALUE)
    public R addOcrDataCallback(@PathVariable Long tenantId, @Valid @RequestBody OcrCallbackDto ocrCallbackDto, Integer method) {
        //todo tenantId
        log.info("收到集成平台识别回调事件{}，方法为{}", JSON.toJSONString(ocrCallbackDto), method);
        if(method != null && method == 2) {
            sender.addEvent(DataEvent.i_ocr_callback(ocrCallbackDto));
        } else {
            cleanFactory.get(Type.OCR).insertAndClean(JSON.toJSONString(ocrCallbackDto));
        }
        return R.ok();
    }

    @ApiOperation("集成平台上报查验业务数据数据")
    @PostMapping(value = "/{tenantId}/bill-data/v1/integration/verify", produces = MediaType.APPLICATION_JSON_VALUE)
    public R addVerifyData(@PathVariable Long tenantId, @Valid @RequestBody VerifyInDto verifyInDto, Integer method) {
        //todo tenantId
        log.info("收到集成平台验真事件{}，方法为{}", JSON.toJSONString(verifyInDto), method);
        // Verification reports follow the same two routes as the others, dispatched under
        // Type.VERIFY.
        if(method != null && method ==2) {
            sender.addEvent(DataEvent.i_verify(verifyInDto));
        } else {
            cleanFactory.get(Type.VERIFY).insertAndClean(JSON.toJSONString(verifyInDto));
        }
        return R.ok();
    }

    @ApiOperation("上报查验业务数据数据回调")
    @PostMapping(value = "/{tenantId}/bill-data/v1/integration/verify/callback", produces = MediaType.APPLICATION_JSON_VALUE)
    public R addVerifyDataCallback(@PathVariable Long tenantId, @Valid @RequestBody VerifyCallbackDto verifyCallbackDto, Integer method) {
        //todo tenantId
        log.info("收到验真回调事件{}，方法为{}", JSON.toJSONString(verifyCallbackDto), method);
        if(method != null && method == 2){
            // On the queued route a callback is marked by its own factory, i_verify_callback; on
            // the direct route only its JSON content separates it from a main verify report.
            sender.addEvent(DataEvent.i_verify_callback(verifyCallbackDto));
        } else {
            cleanFactory.get(Type.VERIFY).insertAndClean(JSON.toJSONString(verifyCallbackDto));
        }
        return R.ok();
    }

}
