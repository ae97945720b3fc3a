/*
 * Describes one repayment plan for a credit card: repay amount and count, type, status, progress,
 * fee and assureMoney figures, card number and bank name with two image strings, start and end
 * days, two flag strings and a balance. Every value is a string, so the class only stores and
 * moves data. Gson fills it from JSON, where every key matches its field name except progressBar,
 * which lands in percent. Plans cross component boundaries either as a Parcelable, using twenty
 * strings written and read in one fixed order, or by Java serialization.
 */
package com.lorsario.repay.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RepayPlanEntity implements Parcelable,Serializable{

    private String creditCardId;
    private String creditTime;
    private String repayMoney;
    private String repayNum;
    private String repayType;
    private String repaymentsId;
    private String status;

    /**
     * Gson reads the JSON key progressBar into this field. The value stays a string, so callers
     * must parse it before using it as a number.
     */
    @SerializedName("progressBar")
    private String percent;

    private String assureMoney;
    private String feeMoney;
    private String singelMaxMoney;

    /**
     * The name is spelled cardNO, so Gson expects that exact JSON key, and the accessors getCardNO
     * and setCardNO use the same spelling.
     */
    private String cardNO;
    private String endDay;
    private String isFlag;
    private String startDay;

    private String bankName;
    /**
     * With no SerializedName, these two fields take their own names, bImage and iImage, as JSON
     * keys, the same keys that other entities map onto cardBg and cardImg. Their accessors are
     * getbImage and getiImage.
     */
    private String bImage;
    private String iImage;

    /**
     * isBack, like isFlag, is a string rather than a boolean, so checking it means comparing text,
     * not testing a boolean.
     */
    private String isBack;

    private String balanceMoney;

    public String getCreditCardId() {
        return creditCardId;
    }

    public void setCreditCardId(String creditCardId) {
        this.creditCardId = creditCardId;
    }

    public String getCreditTime() {
        return creditTime;
    }

    public void setCreditTime(String creditTime) {
        this.creditTime = creditTime;
    }

    public String getRepayMoney() {
        return repayMoney;
    }

    public void setRepayMoney(String repayMoney) {
        this.repayMoney = repayMoney;
    }

    public String getRepayNum() {
        return repayNum;
    }

    public void setRepayNum(String repayNum) {
        this.repayNum = repayNum;
    }

    public String getRepayType() {
        return repayType;
    }

    public void setRepayType(String repayType) {
        this.repayType = repayType;
    }

    public String getRepaymentsId() {
        return repaymentsId;
    }

    public void setRepaymentsId(String repaymentsId) {
        this.repaymentsId = repaymentsId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getAssureMoney() {
        return assureMoney;
    }

    public void setAssureMoney(String assureMoney) {
        this.assureMoney = assureMoney;
    }

    public String getFeeMoney() {
        return feeMoney;
    }

    public void setFeeMoney(String feeMoney) {
        this.feeMoney = feeMoney;
    }

    public String getSingelMaxMoney() {
        return singelMaxMoney;
    }

    public void setSingelMaxMoney(String singelMaxMoney) {
        this.singelMaxMoney = singelMaxMoney;
    }

    public String getCardNO() {
        return cardNO;
    }

    public void setCardNO(String cardNO) {
        this.cardNO = cardNO;
    }

    public String getEndDay() {
        return endDay;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    public String getIsFlag() {
        return isFlag;
    }

    public void setIsFlag(String isFlag) {
        this.isFlag = isFlag;
    }

    public String getStartDay() {
        return startDay;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getbImage() {
        return bImage;
    }

    public void setbImage(String bImage) {
        this.bImage = bImage;
    }

    public String getiImage() {
        return iImage;
    }

    public void setiImage(String iImage) {
        this.iImage = iImage;
    }

    public String getIsBack() {
        return isBack;
    }

    public void setIsBack(String isBack) {
        this.isBack = isBack;
    }

    public String getBalanceMoney() {
        return balanceMoney;
    }

    public void setBalanceMoney(String balanceMoney) {
        this.balanceMoney = balanceMoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These twenty writes define the parcel layout, and the Parcel constructor reads them back
        // in exactly this order, so a new field must be appended to both. Because every value is a
        // string, swapping two reads would silently exchange those values instead of failing.
        dest.writeString(this.creditCardId);
        dest.writeString(this.creditTime);
        dest.writeString(this.repayMoney);
        dest.writeString(this.repayNum);
        dest.writeString(this.repayType);
        dest.writeString(this.repaymentsId);
        dest.writeString(this.status);
        dest.writeString(this.percent);
        dest.writeString(this.assureMoney);
        dest.writeString(this.feeMoney);
        dest.writeString(this.singelMaxMoney);
        dest.writeString(this.cardNO);
        dest.writeString(this.endDay);
        dest.writeString(this.isFlag);
        dest.writeString(this.startDay);
        dest.writeString(this.bankName);
        dest.writeString(this.bImage);
        dest.writeString(this.iImage);
        dest.writeString(this.isBack);
        dest.writeString(this.balanceMoney);
    }

    /**
     * Gson and setter-based callers use this constructor, while copies made from a Parcel go
     * through the protected one.
     */
    public RepayPlanEntity() {
    }

    protected RepayPlanEntity(Parcel in) {
        this.creditCardId = in.readString();
        this.creditTime = in.readString();
        this.repayMoney = in.readString();
        this.repayNum = in.readString();
        this.repayType = in.readString();
        this.repaymentsId = in.readString();
        this.status = in.readString();
        this.percent = in.readString();
        this.assureMoney = in.readString();
        this.feeMoney = in.readString();
        this.singelMaxMoney = in.readString();
        this.cardNO = in.readString();
        this.endDay = in.readString();
        this.isFlag = in.readString();
        this.startDay = in.readString();
        this.bankName = in.readString();
        this.bImage = in.readString();
        this.iImage = in.readString();
        this.isBack = in.readString();
        this.balanceMoney = in.readString();
    }

    /**
     * Android requires this field under this name to unparcel plans. newArray builds a
     * RepayPlanEntity array of the requested size.
     */
    public static final Parcelable.Creator<RepayPlanEntity> CREATOR = new Parcelable.Creator<RepayPlanEntity>() {
        @Override
        public RepayPlanEntity createFromParcel(Parcel source) {
            return new RepayPlanEntity(source);
        }

        @Override
        public RepayPlanEntity[] newArray(int size) {
            return new RepayPlanEntity[size];
        }
    };
}
