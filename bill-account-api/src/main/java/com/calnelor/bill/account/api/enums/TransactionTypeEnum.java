/*
 * Lists account transaction kinds, each with a Chinese description and a four-digit code string;
 * every code is distinct, but declaration order is not code order (ROLLBACK is 1003, REFUND 1004).
 */
package com.calnelor.bill.account.api.enums;

public enum TransactionTypeEnum
{
    /** 开户 **/
    OPEN("开户","1000"),

    /** 充值 **/
    RECHARGE("充值","1001"),

    /** 消费 **/
    CONSUME("消费","1002"),

    /** 提现 **/
    WITHDRAW("提现","1005"),

    /** 赠送 **/
    AWARD("赠送","1006"),

    /** 退款 **/
    REFUND("退款","1004"),

    /** 回滚 **/
    ROLLBACK("回滚","1003"),

    /** 手工调整 **/
    ADJUST("手工调整","4002");


    private String desc;

    private String code;

    /**
     * Takes the description first and the code second, the reverse of the order used by
     * ResponseCodeEnum.
     */
    private TransactionTypeEnum(String desc, String code) {
        this.desc = desc;
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public String getCode() {
        return code;
    }

}
