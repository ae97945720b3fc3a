package com.lorsario.repay.entity;

/**
 * Holds a channel URL and its status string, both read through getters only.
 */
public class ChannelConfig {

    private String channelUrl;
    private String status;

    public String getChannelUrl() {
        return channelUrl;
    }

    public String getStatus() {
        return status;
    }
}
