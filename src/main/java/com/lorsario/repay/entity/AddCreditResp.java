/*
 * Holds a single remark string, read only through getRemark.
 */
package com.lorsario.repay.entity;

public class AddCreditResp {

    private String remark;

    public String getRemark() {
        return remark;
    }
}
