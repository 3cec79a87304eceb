/*
 * Implements the DataApi endpoints that receive certificate, invoice, OCR, verification and file
 * usage records. Each handler logs the DTO as JSON, then routes on method. A value of 2 wraps the
 * DTO in a typed DataEvent and hands it to BillingSender. Any other value, including null,
 * serializes the DTO to JSON and passes it to the cleaner that CleanFactory returns for the
 * matching Type. Each handler returns ok once the chosen call finishes without throwing.
 */
package com.calnelor.billing.data.web.controller;

import com.alibaba.fastjson.JSON;
import com.calnelor.bill.core.util.R;
import com.calnelor.billing.data.api.dto.AuthDto;
import com.calnelor.billing.data.api.dto.FileDto;
import com.calnelor.billing.data.api.dto.InvoiceDto;
import com.calnelor.billing.data.api.dto.OcrDto;
import com.calnelor.billing.data.api.dto.VerifyDto;
import com.calnelor.billing.data.api.enums.Type;
import com.calnelor.billing.data.api.event.DataEvent;
import com.calnelor.billing.data.api.feign.DataApi;
import com.calnelor.billing.data.biz.clean.CleanFactory;
import com.calnelor.billing.data.sender.BillingSender;

import io.swagger.annotations.Api;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "数据上报")
@RestController
public class DataController implements DataApi {
	
	private static final Logger log = LoggerFactory.getLogger(DataController.class);

	@Autowired
	private CleanFactory cleanFactory;

	@Autowired
	private BillingSender sender;

	/**
	 * 认证数据清洗
	 */
	@Override
	public R addCertificateData(Long tenantId, @Valid AuthDto authDto, Integer method) {
		log.info("收到认证事件{}，方法为{}", JSON.toJSONString(authDto), method);
		// The null check must come first, because comparing a null Integer with 2 would unbox it
		// and throw a NullPointerException.
		if (method != null && method == 2) {
			this.sender.addEvent(DataEvent.auth(authDto));
		}
		else {
			// Any method other than 2, such as 1, 3 or null, takes this path; the cleaner receives
			// the DTO as a JSON string rather than as an object.
			cleanFactory.get(Type.CERTIFICATE).insertAndClean(JSON.toJSONString(authDto));
		}
		return R.ok();
	}


	/**
	 * 开票数据清洗
	 */
	@Override
	public R addInvoiceData(Long tenantId, @Valid InvoiceDto invoiceDto, Integer method) {
		log.info("收到发票事件{}，方法为{}", JSON.toJSONString(invoiceDto), method);
		if (method != null && method == 2) {
			// The DataEvent factory for each handler must match its DTO type, here invoice.
			this.sender.addEvent(DataEvent.invoice(invoiceDto));
		}
		else {
			cleanFactory.get(Type.INVOICE).insertAndClean(JSON.toJSONString(invoiceDto));
		}
		return R.ok();
	}

	/**
	 * 识别数据清洗
	 */
	@Override
	public R addOcrData(Long tenantId, @Valid OcrDto ocrDto, Integer method) {
		log.info("收到识别事件{}，方法为{}", JSON.toJSONString(ocrDto), method);
		if (method != null && method == 2) {
			this.sender.addEvent(DataEvent.ocr(ocrDto));
		}
		else {
			// The Type constant picks the cleaner, so it must stay paired with the DTO this
			// handler accepts.
			cleanFactory.get(Type.OCR).insertAndClean(JSON.toJSONString(ocrDto));
		}
		return R.ok();
	}

	/**
	 * 验真数据清洗
	 */
	@Override
	public R addVerifyData(Long tenantId, @Valid VerifyDto verifyDto, Integer method) {
		log.info("收到验真事件{}，方法为{}", JSON.toJSONString(verifyDto), method);
		if (method != null && method == 2) {
			this.sender.addEvent(DataEvent.verify(verifyDto));
		}
		else {
			cleanFactory.get(Type.VERIFY).insertAndClean(JSON.toJSONString(verifyDto));
		}
		return R.ok();
	}


	/**
	 * 文件数据清洗
	 */
	@Override
	public R addFileData(Long tenantId, @Valid FileDto fileDto, Integer method) {
		log.info("收到文件事件{}，方法为{}", JSON.toJSONString(fileDto), method);
		if (method != null && method == 2) {
			// Same routing rule as the other handlers: method 2 hands the event to the sender.
			this.sender.addEvent(DataEvent.file(fileDto));
		}
		else {
			// All other methods send the file record to the FILE cleaner as JSON.
			cleanFactory.get(Type.FILE).insertAndClean(JSON.toJSONString(fileDto));
		}
		return R.ok();
	}

}
