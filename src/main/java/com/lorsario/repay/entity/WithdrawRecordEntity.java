/*
 * Describes one withdrawal record with its amounts, bank, status texts, error text and an icon
 * resource id, and makes it a Parcelable so it can be handed between Android components.
 * writeToParcel and the Parcel constructor walk the fields in the same fixed order, ten strings
 * and then the int. CREATOR rebuilds an instance through that constructor.
 */
package com.lorsario.repay.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提现的记录
 */

public class WithdrawRecordEntity implements Parcelable {
    /**
     * account 账号
     amount 提现金额
     bankName 银行名称
     createTime 创建时间
     realAmount 实际到账金额
     realFee 手续费
     status 提现状态
     withdrawWaterId 提现流水id
     */

    private String account;
    private String amount;
    private String bankName;
    private String createTime;
    /**
     * notifyStatus has no note above; it is parcelled fifth, right after createTime.
     */
    private String notifyStatus;
    private String realAmount;
    private String realFee;
    private String status;
    private String withdrawWaterId;
    /**
     * 错误码
     */
    private String errorMsg;
    /**
     * 图标显示
     */
    private int tradeTypeImg;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getNotifyStatus() {
        return notifyStatus;
    }

    public void setNotifyStatus(String notifyStatus) {
        this.notifyStatus = notifyStatus;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public String getRealFee() {
        return realFee;
    }

    public void setRealFee(String realFee) {
        this.realFee = realFee;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWithdrawWaterId() {
        return withdrawWaterId;
    }

    public void setWithdrawWaterId(String withdrawWaterId) {
        this.withdrawWaterId = withdrawWaterId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getTradeTypeImg() {
        return tradeTypeImg;
    }

    public void setTradeTypeImg(int tradeTypeImg) {
        this.tradeTypeImg = tradeTypeImg;
    }

    @Override
    public int describeContents() {
        // Reports no special contents, since only strings and an int are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores values by position, not by name, so this order is a contract with the
        // constructor below. Writing notifyStatus before createTime here but not there would swap
        // those two values on the receiving side.
        dest.writeString(this.account);
        dest.writeString(this.amount);
        dest.writeString(this.bankName);
        dest.writeString(this.createTime);
        dest.writeString(this.notifyStatus);
        dest.writeString(this.realAmount);
        dest.writeString(this.realFee);
        dest.writeString(this.status);
        dest.writeString(this.withdrawWaterId);
        dest.writeString(this.errorMsg);
        // The int comes last; reading it at any other position in the constructor would misalign
        // it and the string reads that follow it.
        dest.writeInt(this.tradeTypeImg);
    }

    public WithdrawRecordEntity() {
    }

    /**
     * Null strings survive the round trip, since writeString marks them and readString returns
     * null.
     */
    protected WithdrawRecordEntity(Parcel in) {
        this.account = in.readString();
        this.amount = in.readString();
        this.bankName = in.readString();
        this.createTime = in.readString();
        this.notifyStatus = in.readString();
        this.realAmount = in.readString();
        this.realFee = in.readString();
        this.status = in.readString();
        this.withdrawWaterId = in.readString();
        this.errorMsg = in.readString();
        this.tradeTypeImg = in.readInt();
    }

    /**
     * Android looks up this static field by name when it unparcels, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<WithdrawRecordEntity> CREATOR = new Parcelable.Creator<WithdrawRecordEntity>() {
        @Override
        public WithdrawRecordEntity createFromParcel(Parcel source) {
            return new WithdrawRecordEntity(source);
        }

        @Override
        public WithdrawRecordEntity[] newArray(int size) {
            return new WithdrawRecordEntity[size];
        }
    };
}
