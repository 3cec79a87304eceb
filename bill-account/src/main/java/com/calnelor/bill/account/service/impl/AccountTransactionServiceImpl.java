/*
 * Serves account transactions: a paged listing whose total and rows come from two mapper queries
 * given the same search object, plain create, read, update and delete by id, and an export query
 * over an account and a date range. New rows get their id from IdUtil.nextId before insert. Both
 * date-range paths push the end date one day forward, so the whole end day is covered.
 */
package com.calnelor.bill.account.service.impl;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.bill.account.bo.AccountTransactionBO;
import com.calnelor.bill.account.bo.AccountTransactionData;
import com.calnelor.bill.account.controller.search.AccountTransactionSearch;
import com.calnelor.bill.account.dao.AccountTransactionMapper;
import com.calnelor.bill.account.entity.AccountTransaction;
import com.calnelor.bill.account.service.IAccountTransactionService;
import com.calnelor.bill.core.util.IdUtil;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.springframework.stereotype.Service;

@Service
public class AccountTransactionServiceImpl extends ServiceImpl<AccountTransactionMapper, AccountTransaction> implements IAccountTransactionService {

    @Override
    public IPage<AccountTransactionBO> findListByPage(AccountTransactionSearch condition, Integer pageNo, Integer pageSize) {
        // The total is counted with the same condition the row query gets, so the page metadata
        // and the rows describe one filtered set.
        int total = baseMapper.count(condition);
        // pageNo is 1-based: the offset is (pageNo - 1) * pageSize, so page 3 of size 20 skips 40
        // rows, while pageNo 0 would give a negative offset.
        List<AccountTransactionBO> data = baseMapper.pageQuery((pageNo -1) * pageSize, pageSize, condition);
        Page<AccountTransactionBO> page = new Page<>(pageNo, pageSize, total);
        page.setRecords(data);
        return page;
    }

    private Wrapper<AccountTransaction> getQueryWrapper(AccountTransactionSearch search) {
        QueryWrapper<AccountTransaction> wrapper = new QueryWrapper<>();
        if(null != search.getAccountId()) {
            wrapper.eq("account_id", search.getAccountId());
        }
        if(null != search.getStartDate()) {
            wrapper.ge("create_time", search.getStartDate());
        }
        if(null != search.getEndDate()) {
            // end date is inclusive: compare against the start of the following day
            wrapper.le("create_time", new DateTime(search.getEndDate()).plusDays(1).toDate());
        }
        wrapper.orderByDesc("id");
        return wrapper;
    }

    @Override
    public int add(AccountTransaction accountTransaction) {
        // The id is assigned here rather than left to the database, and it replaces any id the
        // caller set.
        accountTransaction.setId(IdUtil.nextId());
        return baseMapper.insert(accountTransaction);
    }

    @Override
    public int delete(Long id) {
        return baseMapper.deleteById(id);
    }

    @Override
    public int updateData(AccountTransaction accountTransaction) {
        return baseMapper.updateById(accountTransaction);
    }

    @Override
    public AccountTransaction findById(Long id) {
        return baseMapper.selectById(id);
    }

    @Override
    public List<AccountTransactionData> queryTransaction(Long accountId, Date startDate, Date endDate) {
        // An end date at midnight reaches the mapper as the following midnight, so the export can
        // take in rows created during the end day.
        return baseMapper.queryExportTransaction(accountId, startDate, new DateTime(endDate).plusDays(1).toDate());
    }
}
