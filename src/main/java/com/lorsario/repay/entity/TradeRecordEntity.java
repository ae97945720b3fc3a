/*
 * Describes one trade record with its amounts, fees, rates, status texts and merchant and terminal
 * codes, plus an icon resource id. It implements Serializable, and because every field is a String
 * or an int, default Java serialization carries all of them with no extra code.
 */
package com.lorsario.repay.entity;

import java.io.Serializable;

/**
 * 交易记录的bean
 */

public class TradeRecordEntity implements Serializable {
    /**
     * agentCostFixed 结算费率（分）
     * agentCostTop 结算费率（万分）
     * arrivalMoney 到账金额
     * cardCode 信用卡的id
     * checkoutType 0d零，1t+0，2t+1
     * errorMsg 错误码返回
     * feeMoney 手续费
     * intMhtCode 外部商户号
     * intTermCode 外部终端号
     * notifyMsg 通知信息
     * rateFeeTop 交易费率（万分）
     * remark 描述
     * resultMsg 结果集
     * tradeAmt 交易金额
     * tradeStatus 交易状态
     * tradeWaterId 交易流水id
     */
    private int agentCostFixed;
    /**
     * Both agent cost fields are ints, unlike the String money fields, so they can be used in
     * arithmetic without parsing.
     */
    private int agentCostTop;
    private String arrivalMoney;
    private String cardCode;
    /**
     * Holds the settlement code as text, one of "0", "1" or "2" per the note above, so comparisons
     * must use string equality.
     */
    private String checkoutType;
    /**
     * Not covered by the note above; it is stored as an unparsed string, so it is not checked or
     * formatted here.
     */
    private String createTime;
    private String errorMsg;
    private String feeMoney;
    private String intMhtCode;
    private String intTermCode;
    private String notifyMsg;
    /**
     * Per the note above this rate is in ten-thousandths: for a tradeAmt of 1000 and a rateFeeTop
     * of 60, the rate part of the fee would be 1000 × 60 / 10000 = 6.
     */
    private int rateFeeTop;
    private String remark;
    private String resultMsg;
    /**
     * The amount is a String, so any arithmetic needs an explicit parse, which fails on null or
     * non-numeric text.
     */
    private String tradeAmt;
    private String tradeStatus;
    private String tradeWaterId;
    /**
     * Fixed trade fee, an int like agentCostFixed; it has no note above, and its accessors keep
     * the same spelling.
     */
    private int trateFeeFixed;
    /**
     * 显示图标资源
     */
    private int tradeTypeImg;

    public int getTradeTypeImg() {
        return tradeTypeImg;
    }

    /**
     * The icon id is not part of the trade values; it stays 0 until this is called and is
     * serialized with the rest of the record.
     */
    public void setTradeTypeImg(int tradeTypeImg) {
        this.tradeTypeImg = tradeTypeImg;
    }

    public int getAgentCostFixed() {
        return agentCostFixed;
    }

    public void setAgentCostFixed(int agentCostFixed) {
        this.agentCostFixed = agentCostFixed;
    }

    public int getAgentCostTop() {
        return agentCostTop;
    }

    public void setAgentCostTop(int agentCostTop) {
        this.agentCostTop = agentCostTop;
    }

    public String getArrivalMoney() {
        return arrivalMoney;
    }

    public void setArrivalMoney(String arrivalMoney) {
        this.arrivalMoney = arrivalMoney;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getCheckoutType() {
        return checkoutType;
    }

    public void setCheckoutType(String checkoutType) {
        this.checkoutType = checkoutType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getFeeMoney() {
        return feeMoney;
    }

    public void setFeeMoney(String feeMoney) {
        this.feeMoney = feeMoney;
    }

    public String getIntMhtCode() {
        return intMhtCode;
    }

    public void setIntMhtCode(String intMhtCode) {
        this.intMhtCode = intMhtCode;
    }

    public String getIntTermCode() {
        return intTermCode;
    }

    public void setIntTermCode(String intTermCode) {
        this.intTermCode = intTermCode;
    }

    public String getNotifyMsg() {
        return notifyMsg;
    }

    public void setNotifyMsg(String notifyMsg) {
        this.notifyMsg = notifyMsg;
    }

    public int getRateFeeTop() {
        return rateFeeTop;
    }

    public void setRateFeeTop(int rateFeeTop) {
        this.rateFeeTop = rateFeeTop;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getTradeAmt() {
        return tradeAmt;
    }

    public void setTradeAmt(String tradeAmt) {
        this.tradeAmt = tradeAmt;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public String getTradeWaterId() {
        return tradeWaterId;
    }

    public void setTradeWaterId(String tradeWaterId) {
        this.tradeWaterId = tradeWaterId;
    }

    public int getTrateFeeFixed() {
        return trateFeeFixed;
    }

    public void setTrateFeeFixed(int trateFeeFixed) {
        this.trateFeeFixed = trateFeeFixed;
    }
}
