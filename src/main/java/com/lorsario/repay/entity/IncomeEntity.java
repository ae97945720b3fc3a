package com.lorsario.repay.entity;

/**
 * One day of income: incomeData is the date (yyyy-MM-dd), incomeMoney the amount in cents.
 */
public class IncomeEntity {

    private String incomeData;
    private String incomeMoney;

    public String getIncomeData() {
        return incomeData;
    }

    public String getIncomeMoney() {
        return incomeMoney;
    }
}
