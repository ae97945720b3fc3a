package com.lorsario.repay.entity;

/**
 * assureMoney, feeMoney and tempId are read-only Strings; no amount is converted or checked here.
 */
public class DepositMoney {

    private String assureMoney;
    private String feeMoney;
    private String tempId;

    public String getAssureMoney() {
        return assureMoney;
    }

    public String getFeeMoney() {
        return feeMoney;
    }

    public String getTempId() {
        return tempId;
    }
}
