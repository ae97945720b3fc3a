/*
 * One trade of a plan, with more than AccWaitDetail carries: card number, error message, fee, real
 * amount and the trade id, besides amount, time, status and type. Every field is a string and none
 * has a setter, so values stay as the server sent them and any parsing is left to the reader.
 */
package com.lorsario.repay.entity;

public class PlanTradeDetail {

    private String cardNo;
    private String errMsg;
    private String feeMoney;
    private String realAmount;
    private String repayAccDId;
    private String repayMoney;
    private String repaymentsTime;
    private String status;
    private String type;

    public String getCardNo() {
        return cardNo;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getFeeMoney() {
        return feeMoney;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getRepayAccDId() {
        return repayAccDId;
    }

    public String getRepayMoney() {
        return repayMoney;
    }

    public String getRepaymentsTime() {
        return repaymentsTime;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }
}
