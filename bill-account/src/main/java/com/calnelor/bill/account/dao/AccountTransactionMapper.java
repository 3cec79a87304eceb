/*
 * Mapper for AccountTransaction. It adds a count and a slice query over the same search object,
 * which the page view uses together, and an export query over an account and a date range.
 */
package com.calnelor.bill.account.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.bill.account.bo.AccountTransactionBO;
import com.calnelor.bill.account.bo.AccountTransactionData;
import com.calnelor.bill.account.controller.search.AccountTransactionSearch;
import com.calnelor.bill.account.entity.AccountTransaction;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AccountTransactionMapper extends BaseMapper<AccountTransaction> {

    /**
     * Counts rows that match the search, giving the total for the page result.
     */
    int count(@Param("search") AccountTransactionSearch search);

    List<AccountTransactionBO> pageQuery(@Param("offset") int offset, @Param("size") int size,
            @Param("search") AccountTransactionSearch search);

    /**
     * endDate 不包含, 调用方已加一天.
     */
    List<AccountTransactionData> queryExportTransaction(@Param("accountId") Long accountId,
            @Param("startDate") Date startDate, @Param("endDate") Date endDate);
}
