/*
 * Read-only holder for one withdrawal record. Every field is a String with only a getter, and the
 * class has no constructor or setter that fills them.
 */
package com.lorsario.repay.entity;

public class AllWithdrawEntity {

    private String accountCode;
    private String amount;
    private String createDate;
    private String errorMsg;
    private String formBank;
    private String iImage;
    /**
     * realAmount and realFee are kept beside amount as separate strings; this class does no
     * arithmetic between them.
     */
    private String realAmount;
    private String realFee;
    private String status;
    private String withdrawWaterId;

    public String getAccountCode() {
        return accountCode;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getFormBank() {
        return formBank;
    }

    public String getIImage() {
        return iImage;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getRealFee() {
        return realFee;
    }

    public String getStatus() {
        return status;
    }

    public String getWithdrawWaterId() {
        return withdrawWaterId;
    }
}
