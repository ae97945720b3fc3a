/*
 * Unlike the reply types, every field here has a public setter, so an instance can be changed in
 * place and every holder of that instance sees the change. It carries the fields of
 * QueryUserAuthMessageResp plus userAuthId, and no setter checks its input, so nulls and any
 * status string are accepted.
 */
package com.lorsario.repay.entity;

/**
 * The user's real-name authentication, kept in the session.
 */
public class UserAuthEntity {

    private String name;
    private String remark;
    private String sid;
    private String status;
    private String userAuthId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserAuthId() {
        return userAuthId;
    }

    public void setUserAuthId(String userAuthId) {
        this.userAuthId = userAuthId;
    }
}
