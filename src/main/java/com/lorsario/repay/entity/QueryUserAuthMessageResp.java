package com.lorsario.repay.entity;

public class QueryUserAuthMessageResp {

    private String name;
    private String sid;
    private String status;

    public String getName() {
        return name;
    }

    public String getSid() {
        return sid;
    }

    public String getStatus() {
        return status;
    }
}
