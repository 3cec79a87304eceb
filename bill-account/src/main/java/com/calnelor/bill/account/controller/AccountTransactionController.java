/*
 * Streams an account's transactions as a CSV download. It checks the account against the tenant,
 * sets the response headers, then writes every AccountTransactionData row from the transaction
 * service through a hutool CSV writer that wraps the response writer.
 */
package com.calnelor.bill.account.controller;

import cn.hutool.core.text.csv.CsvUtil;

import com.calnelor.bill.account.api.feign.AccountTransactionApi;
import com.calnelor.bill.account.service.IAccountService;
import com.calnelor.bill.account.service.IAccountTransactionService;

import io.swagger.annotations.Api;

import java.util.Date;

import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "账户流水")
@RestController
public class AccountTransactionController implements AccountTransactionApi {

    @Autowired
    private IAccountService accountService;

    @Autowired
    private IAccountTransactionService accountTransactionService;

    /**
     * 以CSV文件导出, 结束日期包含当天.
     */
    @Override
    @SneakyThrows
    public void export(Long tenantId, Long appId, Long accountId, Date startDate, Date endDate, HttpServletResponse response) {
        // This runs first so that a failing lookup stops the export before any header or CSV
        // content is written.
        accountService.findAccount(tenantId, accountId);
        response.setContentType("text/csv;charset=UTF-8");
        // The file name embeds the account id; for account 42 it is transactions-42.csv.
        response.setHeader("Content-Disposition", "attachment;filename=transactions-" + accountId + ".csv");
        // The writer wraps the servlet writer, and flush pushes buffered rows into the response.
        // @SneakyThrows lets checked I/O exceptions from getWriter propagate without being
        // declared.
        CsvUtil.getWriter(response.getWriter())
                .writeBeans(accountTransactionService.queryTransaction(accountId, startDate, endDate)).flush();
    }
}
