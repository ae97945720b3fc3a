/*
 * Read-only record of one income detail. It has no setters or constructor arguments, so its fields
 * keep their defaults unless reflection fills them, as a JSON library does.
 */
package com.lorsario.repay.entity;

public class IncomeDetailEntity {

    private String createTime;
    private String formateUserTel;
    private int iconID;
    private String profit;
    private String typeName;

    public String getCreateTime() {
        return createTime;
    }

    public String getFormateUserTel() {
        return formateUserTel;
    }

    public int getIconID() {
        return iconID;
    }

    public String getProfit() {
        return profit;
    }

    public String getTypeName() {
        return typeName;
    }
}
