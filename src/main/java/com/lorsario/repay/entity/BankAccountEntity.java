/*
 * A bank card record with six String fields. accountCode and bankName can be changed through
 * setters, while the rest have getters only.
 */
package com.lorsario.repay.entity;

import java.io.Serializable;

/**
 * A settlement bank card. Serializable because screens pass it as an Intent extra.
 */
public class BankAccountEntity implements Serializable {

    private String accountCode;
    private String bankIcon;
    private String bankName;
    private String bankbg;
    /**
     * bindId and realId are two separate identifiers kept side by side; nothing in this class
     * relates them.
     */
    private String bindId;
    private String realId;

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getBankIcon() {
        return bankIcon;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankbg() {
        return bankbg;
    }

    public String getBindId() {
        return bindId;
    }

    public String getRealId() {
        return realId;
    }
}
