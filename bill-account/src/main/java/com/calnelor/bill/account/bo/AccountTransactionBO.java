package com.calnelor.bill.account.bo;

import com.calnelor.bill.account.entity.AccountTransaction;

/**
 * 流水分页查询的一行.
 */
public class AccountTransactionBO extends AccountTransaction {
}
