/*
 * Ledger service over account transaction rows, extending the MyBatis-Plus generic service; the
 * account service writes rows through add and looks up earlier ones through the inherited getOne.
 */
package com.calnelor.bill.account.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.calnelor.bill.account.bo.AccountTransactionBO;
import com.calnelor.bill.account.bo.AccountTransactionData;
import com.calnelor.bill.account.controller.search.AccountTransactionSearch;
import com.calnelor.bill.account.entity.AccountTransaction;

import java.util.Date;
import java.util.List;

public interface IAccountTransactionService extends IService<AccountTransaction> {

    IPage<AccountTransactionBO> findListByPage(AccountTransactionSearch condition, Integer pageNo, Integer pageSize);

    int add(AccountTransaction accountTransaction);

    int delete(Long id);

    int updateData(AccountTransaction accountTransaction);

    AccountTransaction findById(Long id);

    /**
     * Returns transaction data of one account between the two dates.
     */
    List<AccountTransactionData> queryTransaction(Long accountId, Date startDate, Date endDate);
}
