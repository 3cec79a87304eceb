/*
 * Contract for creating, paging, updating and deleting the consume rules of a tenant's accounts,
 * each rule tied to one account.
 */
package com.calnelor.bill.account.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.bill.account.api.dto.ConsumeRuleDTO;
import com.calnelor.bill.account.api.vo.AccountConsumeRuleVo;
import com.calnelor.bill.account.entity.AccountConsumeRule;

import java.util.Date;

public interface IAccountConsumeRuleService {

    AccountConsumeRuleVo add(Long tenantId, ConsumeRuleDTO consumeRuleDTO);

    IPage<AccountConsumeRule> findListByPage(Long tenantId, Long accountId, Date startDate, Date endDate,
            Integer pageNum, Integer pageSize);

    AccountConsumeRuleVo update(Long tenantId, ConsumeRuleDTO consumeRuleDTO);

    /**
     * Returns the rule as it stood just before removal.
     */
    AccountConsumeRuleVo delete(Long tenantId, Long id);
}
