/*
 * A bill record with a getter and setter for every field, made parcelable by writing and reading
 * its fields in one fixed order. writeToParcel writes ten Strings and the int iconId, and the
 * Parcel constructor reads them back in the same order. CREATOR calls that constructor for each
 * record and allocates arrays for parcelled lists.
 */
package com.lorsario.repay.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One repayment or purchase record. Money fields are in cents. key and iconId are set by
 * the app for grouping and display, not by the server. Parcelable because the detail screen
 * reads it with getParcelableExtra.
 */
public class BillRecordEntity implements Parcelable {

    private String cardNo;
    private String errMsg;
    private String feeMoney;
    /**
     * The only non-String field, so it is the one written with writeInt and read with readInt; a
     * mismatch there would shift every later field.
     */
    private int iconId;
    private String key;
    private String payAccWaitDetailID;
    private String realAmount;
    private String repayMoney;
    private String repaymentsTime;
    private String status;
    private String type;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getFeeMoney() {
        return feeMoney;
    }

    public void setFeeMoney(String feeMoney) {
        this.feeMoney = feeMoney;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPayAccWaitDetailID() {
        return payAccWaitDetailID;
    }

    public void setPayAccWaitDetailID(String payAccWaitDetailID) {
        this.payAccWaitDetailID = payAccWaitDetailID;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public String getRepayMoney() {
        return repayMoney;
    }

    public void setRepayMoney(String repayMoney) {
        this.repayMoney = repayMoney;
    }

    public String getRepaymentsTime() {
        return repaymentsTime;
    }

    public void setRepaymentsTime(String repaymentsTime) {
        this.repaymentsTime = repaymentsTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns 0 because the record carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeString(this.cardNo);
        dest.writeString(this.errMsg);
        dest.writeString(this.feeMoney);
        // The fourth value in the stream; the constructor must call readInt at the same position,
        // between feeMoney and key.
        dest.writeInt(this.iconId);
        dest.writeString(this.key);
        dest.writeString(this.payAccWaitDetailID);
        dest.writeString(this.realAmount);
        dest.writeString(this.repayMoney);
        dest.writeString(this.repaymentsTime);
        dest.writeString(this.status);
        dest.writeString(this.type);
    }

    /**
     * Empty constructor, for building a record with the setters before it is parcelled.
     */
    public BillRecordEntity() {
    }

    /**
     * Each read must match a write in writeToParcel. For example, adding a field means writing it
     * and reading it at the same position in both methods; otherwise every value after it lands in
     * the wrong field.
     */
    protected BillRecordEntity(Parcel in) {
        this.cardNo = in.readString();
        this.errMsg = in.readString();
        this.feeMoney = in.readString();
        this.iconId = in.readInt();
        this.key = in.readString();
        this.payAccWaitDetailID = in.readString();
        this.realAmount = in.readString();
        this.repayMoney = in.readString();
        this.repaymentsTime = in.readString();
        this.status = in.readString();
        this.type = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild the record from a Parcel;
     * newArray returns a typed array of the requested size.
     */
    public static final Creator<BillRecordEntity> CREATOR = new Creator<BillRecordEntity>() {
        @Override
        public BillRecordEntity createFromParcel(Parcel source) {
            return new BillRecordEntity(source);
        }

        @Override
        public BillRecordEntity[] newArray(int size) {
            return new BillRecordEntity[size];
        }
    };
}
