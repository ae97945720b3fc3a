/*
 * Describes one payment option in a selectable list. It holds a numeric pay type with its display
 * name, an icon given either as an int id or as a URL, an optional linked credit card, and a
 * checked flag.
 */
package com.lorsario.repay.entity;

public class PayTypeEntity {

    private RepayCreditCard creditCard;

    private int payType;
    private String payTypeName;

    /**
     * Starts unselected. setChecked only changes this one instance, so marking one option chosen
     * does not clear the others.
     */
    private boolean checked = false;

    private int payTypeIconId;
    private String payTypeIconUrl;

    public RepayCreditCard getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(RepayCreditCard creditCard) {
        this.creditCard = creditCard;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getPayTypeIconId() {
        return payTypeIconId;
    }

    public void setPayTypeIconId(int payTypeIconId) {
        this.payTypeIconId = payTypeIconId;
    }

    public String getPayTypeIconUrl() {
        return payTypeIconUrl;
    }

    public void setPayTypeIconUrl(String payTypeIconUrl) {
        this.payTypeIconUrl = payTypeIconUrl;
    }
}
