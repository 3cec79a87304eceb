package com.calnelor.bill.account.bo;

import com.calnelor.bill.account.api.enums.TransactionTypeEnum;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Data;

/**
 * Amounts for one balance change. The three amounts default to zero, so a builder call that sets
 * only some of them still gives a total.
 */
@Data
@Builder
public class UpdateBalanceBean {

  @Builder.Default
  private BigDecimal useRechargeAmount = defaultUseRechargeAmount();

  @Builder.Default
  private BigDecimal useAwardAmount = defaultUseAwardAmount();

  @Builder.Default
  private BigDecimal userCreditLimit = defaultUserCreditLimit();

  private TransactionTypeEnum transactionType;

  private String businessNo;

  private String appId;

  private String appName;

  /**
   * Sum of the three parts, e.g. 100 + 20 + 30 = 150. A null amount passed to a setter or the
   * constructor makes this throw NullPointerException.
   */
  public BigDecimal getTotalAmount() {
    return useRechargeAmount.add(useAwardAmount).add(userCreditLimit);
  }

  private static BigDecimal defaultUseRechargeAmount() {
    return BigDecimal.ZERO;
  }

  private static BigDecimal defaultUseAwardAmount() {
    return BigDecimal.ZERO;
  }

  private static BigDecimal defaultUserCreditLimit() {
    return BigDecimal.ZERO;
  }

  UpdateBalanceBean(BigDecimal useRechargeAmount, BigDecimal useAwardAmount,
      BigDecimal userCreditLimit, TransactionTypeEnum transactionType,
      String businessNo, String appId, String appName) {
    this.useRechargeAmount = useRechargeAmount;
    this.useAwardAmount = useAwardAmount;
    this.userCreditLimit = userCreditLimit;
    this.transactionType = transactionType;
    this.businessNo = businessNo;
    this.appId = appId;
    this.appName = appName;
  }

  public static UpdateBalanceBeanBuilder builder() {
    return new UpdateBalanceBeanBuilder();
  }
}
