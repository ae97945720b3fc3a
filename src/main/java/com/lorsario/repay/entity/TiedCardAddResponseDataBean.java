/*
 * Carries the data part of a bind-card reply: whether an SMS step follows, the channel code and
 * the protocol id.
 */
package com.lorsario.repay.entity;

/**
 "channelCode": 代表通道标识
 "isMessage": 1为需要发送短信，0代表不需要发送短信
 "protId": 协议id
 */
public class TiedCardAddResponseDataBean {

    /**
     * Kept as text, so callers compare it with "1" or "0" rather than with a number.
     */
    private String isMessage;
    private String channelCode;
    private String protId;

    public String getIsMessage() {
        return isMessage;
    }

    public void setIsMessage(String isMessage) {
        this.isMessage = isMessage;
    }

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
