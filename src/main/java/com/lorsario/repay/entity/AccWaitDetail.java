package com.lorsario.repay.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One trade of a repayment-plan item. Parcelable because RepayPlanItemEntity parcels its
 * list of these and the detail dialogs take them as a parcelable list.
 */
public class AccWaitDetail implements Parcelable {

    private String payAccWaitDetailID;
    private String repayMoney;
    private String repaymentsTime;
    private String status;
    private String type;

    public String getPayAccWaitDetailID() {
        return payAccWaitDetailID;
    }

    public String getRepayMoney() {
        return repayMoney;
    }

    public String getRepaymentsTime() {
        return repaymentsTime;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeString(this.payAccWaitDetailID);
        dest.writeString(this.repayMoney);
        dest.writeString(this.repaymentsTime);
        dest.writeString(this.status);
        dest.writeString(this.type);
    }

    public AccWaitDetail() {
    }

    protected AccWaitDetail(Parcel in) {
        this.payAccWaitDetailID = in.readString();
        this.repayMoney = in.readString();
        this.repaymentsTime = in.readString();
        this.status = in.readString();
        this.type = in.readString();
    }

    public static final Creator<AccWaitDetail> CREATOR = new Creator<AccWaitDetail>() {
        @Override
        public AccWaitDetail createFromParcel(Parcel source) {
            return new AccWaitDetail(source);
        }

        @Override
        public AccWaitDetail[] newArray(int size) {
            return new AccWaitDetail[size];
        }
    };
}
