/*
 * Reply of the real-name authentication query, with the same fields as UserAuthEntity except
 * userAuthId.
 */
package com.lorsario.repay.entity;

public class QueryUserAuthMessageResp {

    private String name;
    private String sid;
    private String status;
    private String remark;

    public String getName() {
        return name;
    }

    public String getSid() {
        return sid;
    }

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }
}
