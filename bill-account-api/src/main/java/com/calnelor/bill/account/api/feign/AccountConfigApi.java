/*
 * Create, read, update and delete for account consume rules, all on the single path /consume-rule
 * under the tenant. Only the HTTP method tells the four apart, since every @ApiOperation carries
 * the same summary. Create and update take a ConsumeRuleDTO and return the stored rule as
 * AccountConsumeRuleVo. Listing is paged into PageVo, and delete needs only the rule id.
 */
package com.calnelor.bill.account.api.feign;

import com.calnelor.bill.account.api.dto.ConsumeRuleDTO;
import com.calnelor.bill.account.api.vo.AccountConsumeRuleVo;
import com.calnelor.bill.account.api.vo.PageVo;
import com.calnelor.bill.core.util.R;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Date;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

public interface AccountConfigApi {
    @ApiOperation(value = "消费规则的设置")
    @PostMapping(value = "/{tenantId}/account/v1/accounts/consume-rule", produces = MediaType.APPLICATION_JSON_VALUE)
    R<AccountConsumeRuleVo> consumeRule(@PathVariable(value = "tenantId") Long tenantId, @RequestBody @Valid ConsumeRuleDTO consumeRuleDTO);

    @ApiOperation(value = "消费规则的设置")
    @GetMapping(value = "/{tenantId}/account/v1/accounts/consume-rule", produces = MediaType.APPLICATION_JSON_VALUE)
    R<PageVo<AccountConsumeRuleVo>> findConsumeRule(@PathVariable(value = "tenantId") Long tenantId,
                                                    @ApiParam("账户id") @RequestParam("accountId") Long accountId,
                                                    @ApiParam("开始日期") @RequestParam @DateTimeFormat(pattern = "yyyy-MM-dd") Date startDate,
                                                    @ApiParam("结束日期") @RequestParam @DateTimeFormat(pattern = "yyyy-MM-dd") Date endDate,
                                                    @ApiParam("页码") @NotNull @RequestParam Integer pageNum,
                                                    @ApiParam("每页数量") @NotNull @RequestParam Integer pageSize);

    @ApiOperation(value = "消费规则的设置")
    @PutMapping(value = "/{tenantId}/account/v1/accounts/consume-rule", produces = MediaType.APPLICATION_JSON_VALUE)
    R<AccountConsumeRuleVo> updateConsumeRule(@PathVariable(value = "tenantId") Long tenantId, @RequestBody @Valid ConsumeRuleDTO consumeRuleDTO);

    /**
     * The rule to delete is named by the query parameter id, not a path segment, and the parameter
     * is required.
     */
    @ApiOperation(value = "消费规则的设置")
    @DeleteMapping(value = "/{tenantId}/account/v1/accounts/consume-rule", produces = MediaType.APPLICATION_JSON_VALUE)
    R<AccountConsumeRuleVo> deleteConsumeRule(@PathVariable(value = "tenantId") Long tenantId, @ApiParam("配置id") @RequestParam Long id);

}
