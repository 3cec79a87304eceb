package com.calnelor.bill.account.controller.search;

/**
 * 业务类型查询条件, 目前查询全部.
 */
public class BusinessTypeSearch {
}
