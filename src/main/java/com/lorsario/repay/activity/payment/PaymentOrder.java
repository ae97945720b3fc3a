/*
 * Serializable holder for one payment that PayFragment reads. The order type picks the checkout
 * flag and how the amount is shown, the amount stays a string, and lat, lng, repayment ids and
 * member grade are filled by setters after construction.
 */
package com.lorsario.repay.activity.payment;

import java.io.Serializable;

/**
 * 支付订单实体类
 */

public class PaymentOrder<T> implements Serializable {
    private String orderName;
    /**
     * PayFragment shows this raw for TYPE_NEW_CARD and as cents converted to yuan otherwise, and
     * parses it as a number only when it is all digits.
     */
    private String amount;
    private int orderType;
    private T orderInfo;
    private String lat;
    private String lng;
    private String uuid;
    private String repaymentsId;
    private String repaymentsCreditCardNo;
    /**
     * PayFragment compares these with ==: X and U set checkoutType in the pay JSON, and NEW_CARD
     * offers only the new-card option.
     */
    public static int TYPE_X_CHECKOUT = 100;
    public static int TYPE_OTHER = 101;
    public static int TYPE_U_CHECKOUT = 102;
    public static int TYPE_NEW_CARD = 103;

    private String memberGradeID;

    public String getMemberGradeID() {
        return memberGradeID;
    }

    public void setMemberGradeID(String memberGradeID) {
        this.memberGradeID = memberGradeID;
    }

    /**
     * Only type, name, amount and info are set here; the other fields stay null until their
     * setters run, and buildPayJson sends lat and lng as they are.
     */
    public PaymentOrder(int orderType, String orderName, String amount, T orderInfo) {
        this.orderType = orderType;
        this.orderName = orderName;
        this.amount = amount;
        this.orderInfo = orderInfo;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getAmount() {
        return amount;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getRepaymentsId() {
        return repaymentsId;
    }

    public void setRepaymentsId(String repaymentsId) {
        this.repaymentsId = repaymentsId;
    }

    public String getRepaymentsCreditCardNo() {
        return repaymentsCreditCardNo;
    }

    public void setRepaymentsCreditCardNo(String repaymentsCreditCardNo) {
        this.repaymentsCreditCardNo = repaymentsCreditCardNo;
    }
}
