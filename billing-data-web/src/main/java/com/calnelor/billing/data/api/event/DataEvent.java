/*
 * Immutable pair of a report Type and its raw DTO, built through static factories that fix the
 * Type for each DTO class. Direct, integration and callback DTOs of one business share a Type; for
 * example, auth, i_auth and i_auth_callback all produce CERTIFICATE, so only the runtime class of
 * data tells them apart. FILE has just the one direct factory.
 */
package com.calnelor.billing.data.api.event;

import com.calnelor.billing.data.api.dto.AuthDto;
import com.calnelor.billing.data.api.dto.FileDto;
import com.calnelor.billing.data.api.dto.InvoiceDto;
import com.calnelor.billing.data.api.dto.OcrDto;
import com.calnelor.billing.data.api.dto.VerifyDto;
import com.calnelor.billing.data.api.dto.integration.AuthInDto;
import com.calnelor.billing.data.api.dto.integration.InvoiceInDto;
import com.calnelor.billing.data.api.dto.integration.OcrInDto;
import com.calnelor.billing.data.api.dto.integration.VerifyInDto;
import com.calnelor.billing.data.api.dto.integration.callback.AuthCallbackDto;
import com.calnelor.billing.data.api.dto.integration.callback.InvoiceCallbackDto;
import com.calnelor.billing.data.api.dto.integration.callback.OcrCallbackDto;
import com.calnelor.billing.data.api.dto.integration.callback.VerifyCallbackDto;
import com.calnelor.billing.data.api.enums.Type;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 待清洗的上报数据: 类型和上报对象.
 */
@Getter
@AllArgsConstructor
public class DataEvent {

    /**
     * Chooses the cleaner: CleanFactory maps each Type constant to its own DataClean.
     */
    private final Type type;

    /**
     * Typed as Object, so consumers cast by runtime class; a CERTIFICATE event may hold an
     * AuthDto, an AuthInDto or an AuthCallbackDto.
     */
    private final Object data;

    /**
     * The argument is not checked, so a null DTO yields an event with a Type and null data.
     */
    public static DataEvent auth(AuthDto authDto) {
        return new DataEvent(Type.CERTIFICATE, authDto);
    }

    public static DataEvent invoice(InvoiceDto invoiceDto) {
        return new DataEvent(Type.INVOICE, invoiceDto);
    }

    public static DataEvent ocr(OcrDto ocrDto) {
        return new DataEvent(Type.OCR, ocrDto);
    }

    public static DataEvent verify(VerifyDto verifyDto) {
        return new DataEvent(Type.VERIFY, verifyDto);
    }

    public static DataEvent file(FileDto fileDto) {
        return new DataEvent(Type.FILE, fileDto);
    }

    /**
     * Integration-platform variants reuse the business Type of their direct counterpart.
     */
    public static DataEvent i_auth(AuthInDto authInDto) {
        return new DataEvent(Type.CERTIFICATE, authInDto);
    }

    /**
     * A callback maps to the same Type as the initial report, so both pass through the same
     * cleaner.
     */
    public static DataEvent i_auth_callback(AuthCallbackDto authCallbackDto) {
        return new DataEvent(Type.CERTIFICATE, authCallbackDto);
    }

    public static DataEvent i_invoice(InvoiceInDto invoiceInDto) {
        return new DataEvent(Type.INVOICE, invoiceInDto);
    }

    public static DataEvent i_invoice_callback(InvoiceCallbackDto invoiceCallbackDto) {
        return new DataEvent(Type.INVOICE, invoiceCallbackDto);
    }

    public static DataEvent i_ocr(OcrInDto ocrInDto) {
        return new DataEvent(Type.OCR, ocrInDto);
    }

    public static DataEvent i_ocr_callback(OcrCallbackDto ocrCallbackDto) {
        return new DataEvent(Type.OCR, ocrCallbackDto);
    }

    public static DataEvent i_verify(VerifyInDto verifyInDto) {
        return new DataEvent(Type.VERIFY, verifyInDto);
    }

    public static DataEvent i_verify_callback(VerifyCallbackDto verifyCallbackDto) {
        return new DataEvent(Type.VERIFY, verifyCallbackDto);
    }
}
