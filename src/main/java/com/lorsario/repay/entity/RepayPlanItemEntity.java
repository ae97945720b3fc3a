/*
 * Holds one repayment record of a repayment plan as string fields, a list of AccWaitDetail entries
 * and an int icon id, and can be passed between Android components as a Parcelable. A Parcel
 * carries no field names, so writeToParcel and the Parcel constructor must keep the same order:
 * nine strings, then the icon id, then the typed list. CREATOR rebuilds an instance by handing the
 * Parcel to that constructor.
 */
package com.lorsario.repay.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 还款计划的还款记录entity
 */

public class RepayPlanItemEntity implements Parcelable{

    /**
     * repayAccDId 信用卡id
     * repayDate 卡账单日
     * repayMoney 当次应还款
     * repaymentsId 计划id
     */
    private String payAccWaitDetailID;
    private String repayAccDId;
    private String repayDate;
    private String repayMoney;
    private String repaymentsId;
    private String repaymentsTime;
    private String status;
    private String type;
    /**
     * key has no note above; it is parcelled as the ninth string, right before the icon id.
     */
    private String key;
    /**
     * May be null: writeTypedList then writes a -1 length, and createTypedArrayList reads that
     * back as null, not as an empty list.
     */
    private List<AccWaitDetail> accWaitDetails;
    /**
     * A plain int, unlike the String fields, so it stays 0 until setIconId is called; it is
     * parcelled too, so the receiving side sees the same value.
     */
    private int iconId;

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

    public String getRepayAccDId() {
        return repayAccDId;
    }

    public void setRepayAccDId(String repayAccDId) {
        this.repayAccDId = repayAccDId;
    }

    public String getRepayDate() {
        return repayDate;
    }

    public void setRepayDate(String repayDate) {
        this.repayDate = repayDate;
    }

    public String getRepayMoney() {
        return repayMoney;
    }

    public void setRepayMoney(String repayMoney) {
        this.repayMoney = repayMoney;
    }

    public String getRepaymentsId() {
        return repaymentsId;
    }

    public void setRepaymentsId(String repaymentsId) {
        this.repaymentsId = repaymentsId;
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

    public List<AccWaitDetail> getAccWaitDetails() {
        return accWaitDetails;
    }

    public void setAccWaitDetails(List<AccWaitDetail> accWaitDetails) {
        this.accWaitDetails = accWaitDetails;
    }

    @Override
    public int describeContents() {
        // Only strings, an int and a typed list are written, so no special content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.payAccWaitDetailID);
        dest.writeString(this.repayAccDId);
        dest.writeString(this.repayDate);
        dest.writeString(this.repayMoney);
        dest.writeString(this.repaymentsId);
        dest.writeString(this.repaymentsTime);
        dest.writeString(this.status);
        dest.writeString(this.type);
        dest.writeString(this.key);
        // The int sits between the strings and the list, and the constructor reads it at the same
        // spot; moving it on only one side would misalign the list read that follows.
        dest.writeInt(this.iconId);
        dest.writeTypedList(this.accWaitDetails);
    }

    public RepayPlanItemEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; it is protected, so outside
     * code creates instances through CREATOR.
     */
    protected RepayPlanItemEntity(Parcel in) {
        this.payAccWaitDetailID = in.readString();
        this.repayAccDId = in.readString();
        this.repayDate = in.readString();
        this.repayMoney = in.readString();
        this.repaymentsId = in.readString();
        this.repaymentsTime = in.readString();
        this.status = in.readString();
        this.type = in.readString();
        this.key = in.readString();
        this.iconId = in.readInt();
        // Each element is rebuilt through AccWaitDetail's own CREATOR, so that type needs a
        // matching write and read order of its own.
        this.accWaitDetails = in.createTypedArrayList(AccWaitDetail.CREATOR);
    }

    public static final Creator<RepayPlanItemEntity> CREATOR = new Creator<RepayPlanItemEntity>() {
        @Override
        public RepayPlanItemEntity createFromParcel(Parcel source) {
            return new RepayPlanItemEntity(source);
        }

        @Override
        public RepayPlanItemEntity[] newArray(int size) {
            return new RepayPlanItemEntity[size];
        }
    };

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getIconId() {
        return iconId;
    }
}
