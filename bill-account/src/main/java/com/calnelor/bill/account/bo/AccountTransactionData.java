/*
 * Export row for the transaction CSV. Its fields become the file's columns when
 * AccountTransactionController writes beans of this type.
 */
package com.calnelor.bill.account.bo;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 导出流水的一行.
 */
@Data
public class AccountTransactionData {

    private String transactionType;

    private String businessNo;

    private BigDecimal amount;

    private BigDecimal useRechargeAmount;

    private BigDecimal useAwardAmount;

    private BigDecimal useCreditLimit;

    private Date createTime;
}
