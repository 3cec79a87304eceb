/*
 * REST endpoints that add, page, update and delete consume rules. Every call delegates to
 * IAccountConsumeRuleService with the tenant id. Add, update and delete each return the affected
 * rule as an AccountConsumeRuleVo, and the paged query is converted into a PageVo through PageUtil
 * and a fastjson TypeReference.
 */
package com.calnelor.bill.account.controller;

import com.alibaba.fastjson.TypeReference;
import com.calnelor.bill.account.api.dto.ConsumeRuleDTO;
import com.calnelor.bill.account.api.feign.AccountConfigApi;
import com.calnelor.bill.account.api.vo.AccountConsumeRuleVo;
import com.calnelor.bill.account.api.vo.PageVo;
import com.calnelor.bill.account.service.IAccountConsumeRuleService;
import com.calnelor.bill.account.utils.PageUtil;
import com.calnelor.bill.core.util.R;

import io.swagger.annotations.Api;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "消费规则")
@RestController
public class AccountConfigController implements AccountConfigApi {

    @Autowired
    private IAccountConsumeRuleService accountConsumeRuleService;

    @Override
    public R<AccountConsumeRuleVo> consumeRule(Long tenantId, ConsumeRuleDTO consumeRuleDTO) {
        // Add and update share ConsumeRuleDTO; only update relies on its id.
        return R.ok(accountConsumeRuleService.add(tenantId, consumeRuleDTO));
    }

    @Override
    public R<PageVo<AccountConsumeRuleVo>> findConsumeRule(Long tenantId, Long accountId, Date startDate, Date endDate,
            Integer pageNum, Integer pageSize) {
        // The anonymous TypeReference subclass carries AccountConsumeRuleVo as the element type at
        // runtime for the page conversion.
        return R.ok(PageUtil.convertPageVo(accountConsumeRuleService.findListByPage(tenantId, accountId, startDate,
                endDate, pageNum, pageSize), new TypeReference<AccountConsumeRuleVo>() {}));
    }

    @Override
    public R<AccountConsumeRuleVo> updateConsumeRule(Long tenantId, ConsumeRuleDTO consumeRuleDTO) {
        return R.ok(accountConsumeRuleService.update(tenantId, consumeRuleDTO));
    }

    @Override
    public R<AccountConsumeRuleVo> deleteConsumeRule(Long tenantId, Long id) {
        // Delete returns the removed rule's view rather than a boolean.
        return R.ok(accountConsumeRuleService.delete(tenantId, id));
    }
}
