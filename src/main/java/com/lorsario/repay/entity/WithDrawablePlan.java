/*
 * Holds one repayment plan shown in the withdrawable list; it is Serializable and every field is a
 * String, so default serialization covers the whole object.
 */
package com.lorsario.repay.entity;

import java.io.Serializable;

/**
 * 可提现的还款计划列表实体类
 */

public class WithDrawablePlan implements Serializable {

    /**
     * assureMoney: 交易金额
     balanceMoney: 信用卡的额度
     creditTime: 计划的时间
     repaymentsId: 计划id
     */

    private String assureMoney;
    private String balanceMoney;
    /**
     * Kept as received, with no parsing or check of its format.
     */
    private String creditTime;
    /**
     * repayMoney and cardNO have no note above; like the other fields they are raw strings, so
     * amounts must be parsed before any arithmetic, and a null stays null.
     */
    private String repayMoney;
    private String repaymentsId;
    private String cardNO;

    public String getAssureMoney() {
        return assureMoney;
    }

    public void setAssureMoney(String assureMoney) {
        this.assureMoney = assureMoney;
    }

    public String getBalanceMoney() {
        return balanceMoney;
    }

    public void setBalanceMoney(String balanceMoney) {
        this.balanceMoney = balanceMoney;
    }

    public String getCreditTime() {
        return creditTime;
    }

    public void setCreditTime(String creditTime) {
        this.creditTime = creditTime;
    }

    public String getRepayMoney() {
        return repayMoney;
    }

    public void setRepayMoney(String repayMoney) {
        this.repayMoney = repayMoney;
    }

    public String getRepaymentsId() {
        return repaymentsId;
    }

    public void setRepaymentsId(String repaymentsId) {
        this.repaymentsId = repaymentsId;
    }

    public String getCardNO() {
        return cardNO;
    }

    public void setCardNO(String cardNO) {
        this.cardNO = cardNO;
    }
}
