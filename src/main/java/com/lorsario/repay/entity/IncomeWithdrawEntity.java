/*
 * A withdrawal record: amount, bank icon, creation date and source bank as strings, filled from a
 * reply because no field has a setter.
 */
package com.lorsario.repay.entity;

public class IncomeWithdrawEntity {

    private String amount;
    private String bankIcon;
    private String createDate;
    private String formBank;

    public String getAmount() {
        return amount;
    }

    public String getBankIcon() {
        return bankIcon;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getFormBank() {
        return formBank;
    }
}
