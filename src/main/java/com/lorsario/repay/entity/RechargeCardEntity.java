/*
 * Holds a card used for recharging: issuer code and name, card type and number, the reserved phone
 * and name, a credential number, a scan user id, and two image strings. Gson can fill it from
 * JSON, where the keys iImage and bImage land in cardImg and cardBg. It travels between Android
 * components as a Parcelable, using a field order fixed in writeToParcel and mirrored by the
 * Parcel constructor.
 */
package com.lorsario.repay.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RechargeCardEntity implements Parcelable{

    private String issuercode;
    private String issuername;
    private String cardType;
    private String cardNo;
    private String reservedPhone;
    private String reservedName;
    private String credentialsNo;
    private String scanUserID;

    /**
     * Gson reads and writes this field under the JSON key iImage rather than its own name, so
     * renaming the field does not change the JSON mapping.
     */
    @SerializedName("iImage")
    private String cardImg;
    /**
     * Mapped the same way, to the JSON key bImage.
     */
    @SerializedName("bImage")
    private String cardBg;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCredentialsNo() {
        return credentialsNo;
    }

    public void setCredentialsNo(String credentialsNo) {
        this.credentialsNo = credentialsNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getIssuername() {
        return issuername;
    }

    public void setIssuername(String issuername) {
        this.issuername = issuername;
    }

    public String getReservedName() {
        return reservedName;
    }

    public void setReservedName(String reservedName) {
        this.reservedName = reservedName;
    }

    public String getReservedPhone() {
        return reservedPhone;
    }

    public void setReservedPhone(String reservedPhone) {
        this.reservedPhone = reservedPhone;
    }

    public String getScanUserID() {
        return scanUserID;
    }

    public void setScanUserID(String scanUserID) {
        this.scanUserID = scanUserID;
    }

    public String getIssuercode() {
        return issuercode;
    }

    public void setIssuercode(String issuercode) {
        this.issuercode = issuercode;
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
        // The write order differs from the field declarations, starting with cardNo and putting
        // cardBg before cardImg. The Parcel constructor mirrors this exact order, so the two lists
        // must change together.
        dest.writeString(this.cardNo);
        dest.writeString(this.credentialsNo);
        dest.writeString(this.cardType);
        dest.writeString(this.issuername);
        dest.writeString(this.reservedName);
        dest.writeString(this.reservedPhone);
        dest.writeString(this.scanUserID);
        dest.writeString(this.issuercode);
        dest.writeString(this.cardBg);
        dest.writeString(this.cardImg);
    }

    public RechargeCardEntity() {
    }

    /**
     * Reads the ten strings in the order writeToParcel wrote them. Reading in declaration order
     * instead would, for example, hand the card number to issuercode.
     */
    protected RechargeCardEntity(Parcel in) {
        this.cardNo = in.readString();
        this.credentialsNo = in.readString();
        this.cardType = in.readString();
        this.issuername = in.readString();
        this.reservedName = in.readString();
        this.reservedPhone = in.readString();
        this.scanUserID = in.readString();
        this.issuercode = in.readString();
        this.cardBg = in.readString();
        this.cardImg = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<RechargeCardEntity> CREATOR = new Parcelable.Creator<RechargeCardEntity>() {
        @Override
        public RechargeCardEntity createFromParcel(Parcel source) {
            return new RechargeCardEntity(source);
        }

        @Override
        public RechargeCardEntity[] newArray(int size) {
            return new RechargeCardEntity[size];
        }
    };
}
