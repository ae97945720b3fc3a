/*
 * Four fee values kept as Strings with getters only: deposit, profit, trade and withdraw fees.
 * This class does no parsing of them into numbers.
 */
package com.lorsario.repay.entity;

public class FeeEntity {

    private String depositFee;
    private String profitFee;
    private String tradeFee;
    private String withdrawFee;

    public String getDepositFee() {
        return depositFee;
    }

    public String getProfitFee() {
        return profitFee;
    }

    public String getTradeFee() {
        return tradeFee;
    }

    public String getWithdrawFee() {
        return withdrawFee;
    }
}
