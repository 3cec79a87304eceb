/*
 * Criteria for transaction queries: one account and an optional date range.
 */
package com.calnelor.bill.account.controller.search;

import java.util.Date;

import lombok.Data;

/**
 * 流水查询条件, 结束日期包含当天.
 */
@Data
public class AccountTransactionSearch {

    /**
     * AccountController fills all three fields before the page query.
     */
    private Long accountId;

    private Date startDate;

    private Date endDate;
}
