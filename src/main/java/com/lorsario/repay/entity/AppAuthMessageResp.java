/*
 * Holds a status and a remark string, both read only.
 */
package com.lorsario.repay.entity;

public class AppAuthMessageResp {

    private String remark;
    private String status;

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }
}
