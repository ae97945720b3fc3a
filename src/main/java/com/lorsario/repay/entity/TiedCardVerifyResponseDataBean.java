/*
 * Plain holder for a channel code and protocol id, the same pair the bind-card reply carries but
 * without its isMessage flag.
 */
package com.lorsario.repay.entity;

public class TiedCardVerifyResponseDataBean {
    private String channelCode;
    private String protId;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getProtId() {
        return protId;
    }

    public void setProtId(String protId) {
        this.protId = protId;
    }
}
