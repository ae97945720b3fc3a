/*
 * Plain holder for the reply to the quick-pay binding query: a channel code and a text flag for
 * whether a card is already bound.
 */
package com.lorsario.repay.entity;

/**
 * 是否已绑定快捷支付接口查询
 */

public class TiedcardQueryResponseDataBean {

    /**
     * channelCode : WJ_QIANSVIP
     * isTiedCard : 1
     */
    private String channelCode;
    private String isTiedCard;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getIsTiedCard() {
        return isTiedCard;
    }

    public void setIsTiedCard(String isTiedCard) {
        this.isTiedCard = isTiedCard;
    }
}
