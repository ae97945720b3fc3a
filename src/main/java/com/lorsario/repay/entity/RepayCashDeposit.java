/*
 * Holds the money figures for one repayment: the assureMoney, feeMoney, repayMoney and
 * singelMaxMoney amounts, plus the repaymentsId they belong to. Every value is a string, so the
 * class does no parsing or arithmetic. It implements Serializable so it can pass through Java
 * serialization, for example as an Intent extra.
 */
package com.lorsario.repay.entity;

import java.io.Serializable;

public class RepayCashDeposit implements Serializable{

    private String assureMoney;
    private String feeMoney;
    private String repayMoney;
    private String repaymentsId;
    private String singelMaxMoney;

    public String getAssureMoney() {
        return assureMoney;
    }

    public void setAssureMoney(String assureMoney) {
        this.assureMoney = assureMoney;
    }

    public String getFeeMoney() {
        return feeMoney;
    }

    public void setFeeMoney(String feeMoney) {
        this.feeMoney = feeMoney;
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

    public String getSingelMaxMoney() {
        return singelMaxMoney;
    }

    public void setSingelMaxMoney(String singelMaxMoney) {
        this.singelMaxMoney = singelMaxMoney;
    }
}
