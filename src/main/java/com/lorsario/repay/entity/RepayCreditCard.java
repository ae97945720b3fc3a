/*
 * Models a credit card enrolled for repayment: its number, limit, bill and repay dates, issuing
 * bank, holder details, status, trade token and two image strings. Gson fills it from JSON,
 * mapping creditLimit to cardLimit and iImage and bImage to cardImg and cardBg. Because a public
 * no-arg constructor exists, field initializers such as the "0.00" for amount still apply when a
 * key is absent. Cards can move between components as a Parcelable, with a field order fixed in
 * writeToParcel and the Parcel constructor, or by Java serialization, and the two forms do not
 * carry the same set of fields.
 */
package com.lorsario.repay.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RepayCreditCard implements Parcelable,Serializable{

    private String bankLastNum;
    /**
     * Defaults to "0.00" for objects made with the no-arg constructor. An instance rebuilt from a
     * Parcel instead gets whatever string was written, which may be null.
     */
    private String amount = "0.00";

    private String billDate;
    private String cardNo;
    /**
     * Gson maps the JSON key creditLimit to this field, so getCardLimit returns the value sent
     * under creditLimit.
     */
    @SerializedName("creditLimit")
    private String cardLimit;
    /**
     * The only non-string field, parcelled with writeLong and readLong. If those two calls did not
     * match, every field after it would be read out of place.
     */
    private long createTime;
    private String credCode;
    private String creditCardId;
    private String expDate;
    private String issBank;
    private String reservedPhone;
    private String repayDate;
    private String status;
    private String tradeToken;
    private String userId;
    private String userName;
    /**
     * Not part of the parcel form: writeToParcel skips it, so a copy rebuilt from a Parcel has it
     * null, while Java serialization keeps it.
     */
    private String cvn2;

    @SerializedName("iImage")
    private String cardImg;
    @SerializedName("bImage")
    private String cardBg;

    /**
     * Used by Gson and by callers that fill the card through setters, and it runs the field
     * initializers.
     */
    public RepayCreditCard() {}


    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCredCode() {
        return credCode;
    }

    public void setCredCode(String credCode) {
        this.credCode = credCode;
    }

    public String getCreditCardId() {
        return creditCardId;
    }

    public void setCreditCardId(String creditCardId) {
        this.creditCardId = creditCardId;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getIssBank() {
        return issBank;
    }

    public void setIssBank(String issBank) {
        this.issBank = issBank;
    }

    public String getReservedPhone() {
        return reservedPhone;
    }

    public void setReservedPhone(String reservedPhone) {
        this.reservedPhone = reservedPhone;
    }

    public String getRepayDate() {
        return repayDate;
    }

    public void setRepayDate(String repayDate) {
        this.repayDate = repayDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTradeToken() {
        return tradeToken;
    }

    public void setTradeToken(String tradeToken) {
        this.tradeToken = tradeToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    // Always taken from the card number's last four digits, not the stored field
    public String getBankLastNum() {
        // Needs cardNo to be non-null and at least four characters long: a null number throws
        // NullPointerException and a shorter one throws StringIndexOutOfBoundsException. For
        // "6222021234567890", the length is 16, so substring(12) gives "7890".
        return cardNo.substring(cardNo.length()-4);
    }

    public void setBankLastNum(String bankLastNum) {
        this.bankLastNum = bankLastNum;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCardLimit() {
        return cardLimit;
    }

    public void setCardLimit(String cardLimit) {
        this.cardLimit = cardLimit;
    }

    public String getCardImg() {
        return cardImg;
    }

    public void setCardImg(String cardImg) {
        this.cardImg = cardImg;
    }

    public String getCardBg() {
        return cardBg;
    }

    public void setCardBg(String cardBg) {
        this.cardBg = cardBg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eighteen values in a fixed order, which the Parcel constructor reads back one for one.
        // Any new field must be appended at the same position in both places.
        dest.writeString(this.billDate);
        dest.writeString(this.cardNo);
        dest.writeLong(this.createTime);
        dest.writeString(this.credCode);
        dest.writeString(this.creditCardId);
        dest.writeString(this.expDate);
        dest.writeString(this.issBank);
        dest.writeString(this.reservedPhone);
        dest.writeString(this.repayDate);
        dest.writeString(this.status);
        dest.writeString(this.tradeToken);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.amount);
        dest.writeString(this.bankLastNum);
        dest.writeString(this.cardLimit);
        dest.writeString(this.cardImg);
        dest.writeString(this.cardBg);
    }

    protected RepayCreditCard(Parcel in) {
        this.billDate = in.readString();
        this.cardNo = in.readString();
        this.createTime = in.readLong();
        this.credCode = in.readString();
        this.creditCardId = in.readString();
        this.expDate = in.readString();
        this.issBank = in.readString();
        this.reservedPhone = in.readString();
        this.repayDate = in.readString();
        this.status = in.readString();
        this.tradeToken = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.amount = in.readString();
        this.bankLastNum = in.readString();
        this.cardLimit = in.readString();
        this.cardImg = in.readString();
        this.cardBg = in.readString();
    }

    /**
     * Android reads this static field to recreate cards from a Parcel, for example when one is
     * passed as an Intent extra.
     */
    public static final Parcelable.Creator<RepayCreditCard> CREATOR = new Parcelable.Creator<RepayCreditCard>() {
        @Override
        public RepayCreditCard createFromParcel(Parcel source) {
            return new RepayCreditCard(source);
        }

        @Override
        public RepayCreditCard[] newArray(int size) {
            return new RepayCreditCard[size];
        }
    };
}
