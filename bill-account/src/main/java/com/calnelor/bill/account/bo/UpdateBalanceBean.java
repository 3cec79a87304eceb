/*
 * Carries one balance change: the amounts taken from the recharge balance, the award balance and
 * the credit limit, plus the transaction type, business number and app identity. Builder defaults
 * set every amount to zero, so amounts a caller leaves unset still add up.
 */
package com.calnelor.bill.account.bo;

import com.calnelor.bill.account.api.enums.TransactionTypeEnum;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class UpdateBalanceBean {

  @Builder.Default
  private BigDecimal useRechargeAmount = BigDecimal.ZERO;

  @Builder.Default
  private BigDecimal useAwardAmount = BigDecimal.ZERO;

  @Builder.Default
  private BigDecimal useCreditLimit = BigDecimal.ZERO;

  private TransactionTypeEnum transactionType;

  private String businessNo;

  private String appId;

  private String appName;

  /**
   * Adds the three parts, for example recharge 10 plus award 5 plus credit 0 gives 15.
   */
  public BigDecimal getTotalAmount() {
    return useRechargeAmount.add(useAwardAmount).add(useCreditLimit);
  }
}
