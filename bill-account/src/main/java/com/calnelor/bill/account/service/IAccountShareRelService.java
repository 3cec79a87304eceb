/*
 * Contract for sharing one tenant account with many tax numbers.
 */
package com.calnelor.bill.account.service;

import com.calnelor.bill.account.api.dto.AccountShareRelDTO;

public interface IAccountShareRelService {

    /**
     * 一次插入全部税号的关联, 返回插入条数.
     */
    int batchAdd(Long tenantId, AccountShareRelDTO accountShareRelDTO);
}
