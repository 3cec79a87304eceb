/*
 * Manages a tenant's consume rules. add and update both run fill, which resolves the account under
 * the tenant before copying the business code and rule type, so no rule written here points at
 * another tenant's account. update and delete first load the rule by id and tenant, and a miss
 * stops them before any write. Reads page the rules of one account within a creation-date range,
 * highest id first.
 */
package com.calnelor.bill.account.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.bill.account.api.dto.ConsumeRuleDTO;
import com.calnelor.bill.account.api.vo.AccountConsumeRuleVo;
import com.calnelor.bill.account.dao.AccountConsumeRuleMapper;
import com.calnelor.bill.account.entity.AccountConsumeRule;
import com.calnelor.bill.account.exception.ParameterException;
import com.calnelor.bill.account.service.IAccountConsumeRuleService;
import com.calnelor.bill.account.service.IAccountService;
import com.calnelor.bill.core.util.IdUtil;

import java.util.Date;

import org.joda.time.DateTime;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AccountConsumeRuleServiceImpl extends ServiceImpl<AccountConsumeRuleMapper, AccountConsumeRule>
        implements IAccountConsumeRuleService {

    /**
     * Used only by fill, to check the account against the tenant.
     */
    @Autowired
    private IAccountService accountService;

    @Override
    public AccountConsumeRuleVo add(Long tenantId, ConsumeRuleDTO consumeRuleDTO) {
        AccountConsumeRule rule = new AccountConsumeRule();
        // The tenant is set before fill; the account check inside fill uses the same tenant
        // argument, so rule and account always agree on the tenant.
        rule.setId(IdUtil.nextId());
        rule.setTenantId(tenantId);
        fill(tenantId, rule, consumeRuleDTO);
        // The id set above lets the returned view carry it without a reload.
        baseMapper.insert(rule);
        return toVo(rule);
    }

    /**
     * 创建日期在[startDate, endDate]内, 结束日期包含当天.
     */
    @Override
    public IPage<AccountConsumeRule> findListByPage(Long tenantId, Long accountId, Date startDate, Date endDate,
            Integer pageNum, Integer pageSize) {
        QueryWrapper<AccountConsumeRule> condition = new QueryWrapper<>();
        condition.eq("tenant_id", tenantId);
        // Results are limited to one account of the tenant.
        condition.eq("account_id", accountId);
        condition.ge("created_date", startDate);
        // The end day is included by comparing with lt against the next midnight; with both dates
        // day D, rows created anywhere on D match.
        condition.lt("created_date", new DateTime(endDate).plusDays(1).toDate());
        condition.orderByDesc("id");
        return baseMapper.selectPage(new Page<>(pageNum, pageSize), condition);
    }

    @Override
    public AccountConsumeRuleVo update(Long tenantId, ConsumeRuleDTO consumeRuleDTO) {
        // Loads under the tenant first, so a wrong id or another tenant's rule fails with the
        // not-found error before anything changes.
        AccountConsumeRule rule = findRule(tenantId, consumeRuleDTO.getId());
        // The account id comes from the DTO, so an update may move the rule to another account of
        // the same tenant.
        fill(tenantId, rule, consumeRuleDTO);
        // Zero updated rows is reported as a concurrent change, asking the caller to retry.
        if (baseMapper.updateById(rule) == 0) {
            throw new ParameterException("消费规则已被修改, 请重试!");
        }
        return toVo(rule);
    }

    @Override
    public AccountConsumeRuleVo delete(Long tenantId, Long id) {
        // Loaded first so a missing or foreign id fails, and so its state is kept for the returned
        // view.
        AccountConsumeRule rule = findRule(tenantId, id);
        // Deletes by id alone; findRule has already matched the tenant.
        baseMapper.deleteById(id);
        // The returned view shows the rule as it was before deletion.
        return toVo(rule);
    }

    /**
     * 规则所属账户须为该租户的账户.
     */
    private void fill(Long tenantId, AccountConsumeRule rule, ConsumeRuleDTO consumeRuleDTO) {
        // findAccount throws for a missing or foreign account, so fill stops before setting any
        // field of the rule.
        rule.setAccountId(accountService.findAccount(tenantId, consumeRuleDTO.getAccountId()).getId());
        rule.setBusinessCode(consumeRuleDTO.getBusinessCode());
        rule.setRuleType(consumeRuleDTO.getRuleType());
    }

    private AccountConsumeRule findRule(Long tenantId, Long id) {
        // Matching both id and tenant makes a rule of another tenant look missing.
        AccountConsumeRule rule = baseMapper.selectOne(new QueryWrapper<AccountConsumeRule>().eq("id", id)
                .eq("tenant_id", tenantId));
        if (rule == null) {
            throw new ParameterException("消费规则不存在!");
        }
        return rule;
    }

    private static AccountConsumeRuleVo toVo(AccountConsumeRule rule) {
        AccountConsumeRuleVo ruleVo = new AccountConsumeRuleVo();
        BeanUtils.copyProperties(rule, ruleVo);
        return ruleVo;
    }
}
