/*
 * Shares one account with several tax numbers: the account is first checked against the tenant,
 * then one relation row per tax number is built and all of them are written with one batch insert.
 */
package com.calnelor.bill.account.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.bill.account.api.dto.AccountShareRelDTO;
import com.calnelor.bill.account.dao.AccountShareRelMapper;
import com.calnelor.bill.account.entity.AccountShareRel;
import com.calnelor.bill.account.service.IAccountService;
import com.calnelor.bill.account.service.IAccountShareRelService;
import com.calnelor.bill.core.util.IdUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AccountShareRelServiceImpl extends ServiceImpl<AccountShareRelMapper, AccountShareRel>
        implements IAccountShareRelService {

    @Autowired
    private IAccountService accountService;

    @Override
    public int batchAdd(Long tenantId, AccountShareRelDTO accountShareRelDTO) {
        // A missing or foreign account throws here, before any row is built.
        Long accountId = accountService.findAccount(tenantId, accountShareRelDTO.getAccountId()).getId();
        // Each tax number in the list gives one row, duplicates included, each with its own id.
        List<AccountShareRel> rels = accountShareRelDTO.getTaxNums().stream().map(taxNum -> {
            AccountShareRel rel = new AccountShareRel();
            rel.setId(IdUtil.nextId());
            rel.setTenantId(tenantId);
            rel.setAccountId(accountId);
            rel.setTaxNum(taxNum);
            return rel;
        }).collect(Collectors.toList());
        // insertBatchSomeColumn writes all rows in one statement; its row count is returned to the
        // caller.
        return baseMapper.insertBatchSomeColumn(rels);
    }
}
