/*
 * Declares five POST endpoints, one for each direct report kind. Each takes a tenant id from the
 * path, a validated JSON body and an optional method flag, and returns R. The methods share one
 * shape and differ only in path segment and DTO class. Only JSON output is declared; request
 * content types are not restricted here.
 */
package com.calnelor.billing.data.api.feign;

import com.calnelor.bill.core.util.R;
import com.calnelor.billing.data.api.dto.AuthDto;
import com.calnelor.billing.data.api.dto.FileDto;
import com.calnelor.billing.data.api.dto.InvoiceDto;
import com.calnelor.billing.data.api.dto.OcrDto;
import com.calnelor.billing.data.api.dto.VerifyDto;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 业务数据上报; method为2时进入清洗线程池, 否则直接入库并清洗.
 */
public interface DataApi {

    @ApiOperation("上报认证业务数据")
    @PostMapping(value = "/{tenantId}/bill-data/v1/certificate", produces = MediaType.APPLICATION_JSON_VALUE)
    R addCertificateData(@ApiParam("租户id") @PathVariable("tenantId") Long tenantId, @Valid @RequestBody AuthDto authDto,
            @ApiParam("处理方式") @RequestParam(required = false) Integer method);

    /**
     * POST /42/bill-data/v1/invoice binds tenantId 42; the body's tenantCode is a separate field
     * from it.
     */
    @ApiOperation("上报开票业务数据")
    @PostMapping(value = "/{tenantId}/bill-data/v1/invoice", produces = MediaType.APPLICATION_JSON_VALUE)
    R addInvoiceData(@ApiParam("租户id") @PathVariable("tenantId") Long tenantId, @Valid @RequestBody InvoiceDto invoiceDto,
            @ApiParam("处理方式") @RequestParam(required = false) Integer method);

    /**
     * The path segment ocr matches the enum name Type.OCR in lower case.
     */
    @ApiOperation("上报识别业务数据")
    @PostMapping(value = "/{tenantId}/bill-data/v1/ocr", produces = MediaType.APPLICATION_JSON_VALUE)
    R addOcrData(@ApiParam("租户id") @PathVariable("tenantId") Long tenantId, @Valid @RequestBody OcrDto ocrDto,
            @ApiParam("处理方式") @RequestParam(required = false) Integer method);

    /**
     * Same contract as the other endpoints, with the body bound to VerifyDto.
     */
    @ApiOperation("上报验真业务数据")
    @PostMapping(value = "/{tenantId}/bill-data/v1/verify", produces = MediaType.APPLICATION_JSON_VALUE)
    R addVerifyData(@ApiParam("租户id") @PathVariable("tenantId") Long tenantId, @Valid @RequestBody VerifyDto verifyDto,
            @ApiParam("处理方式") @RequestParam(required = false) Integer method);

    /**
     * Integration and callback DTOs have no endpoint on this interface; only the five direct DTOs
     * are accepted.
     */
    @ApiOperation("上报文件业务数据")
    @PostMapping(value = "/{tenantId}/bill-data/v1/file", produces = MediaType.APPLICATION_JSON_VALUE)
    R addFileData(@ApiParam("租户id") @PathVariable("tenantId") Long tenantId, @Valid @RequestBody FileDto fileDto,
            @ApiParam("处理方式") @RequestParam(required = false) Integer method);
}
