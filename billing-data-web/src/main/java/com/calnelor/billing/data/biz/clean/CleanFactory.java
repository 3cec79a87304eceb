/*
 * Creates one DataClean for each Type at construction, all sharing the injected mapper and
 * processor, and returns the cached instance for a type.
 */
package com.calnelor.billing.data.biz.clean;

import com.calnelor.billing.data.api.enums.Type;
import com.calnelor.billing.data.biz.clean.mapper.BillDataMapper;
import com.calnelor.billing.data.biz.es.service.BillingProcessor;

import java.util.EnumMap;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 按类型取清洗.
 */
@Component
public class CleanFactory {

    private final Map<Type, DataClean> cleans = new EnumMap<>(Type.class);

    public CleanFactory(BillDataMapper billDataMapper, BillingProcessor billingProcessor) {
        for (Type type : Type.values()) {
            cleans.put(type, new DataClean(type, billDataMapper, billingProcessor));
        }
    }

    /**
     * Never null for a non-null Type, since every constant is filled; a null key makes EnumMap
     * return null.
     */
    public DataClean get(Type type) {
        return cleans.get(type);
    }
}
