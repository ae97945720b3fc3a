/*
 * One profit entry: its time, its amount and the image for the trade type, all strings filled from
 * a server reply.
 */
package com.lorsario.repay.entity;

public class Profit {

    private String createTime;
    private String profit;
    private String tradeTypeImg;

    public String getCreateTime() {
        return createTime;
    }

    public String getProfit() {
        return profit;
    }

    public String getTradeTypeImg() {
        return tradeTypeImg;
    }
}
