/*
 * Wraps a repayment plan, its list of record entries and the linked credit card, which Gson fills
 * from the JSON keys named in the annotations. It can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor both use the order plan, card, list, which
 * differs from the declaration order, so the two must be changed together.
 */
package com.lorsario.repay.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReplanRecordResp implements Parcelable {

    @SerializedName("payMent")
    private RepayPlanEntity repayPlanEntity;
    @SerializedName("payMentDetail")
    private List<RepayPlanItemEntity> payMentItems;
    @SerializedName("creditCard")
    private RepayCreditCard creditCard;

    public RepayPlanEntity getRepayPlanEntity() {
        return repayPlanEntity;
    }

    public void setRepayPlanEntity(RepayPlanEntity repayPlanEntity) {
        this.repayPlanEntity = repayPlanEntity;
    }

    public List<RepayPlanItemEntity> getPayMentItems() {
        return payMentItems;
    }

    public void setPayMentItems(List<RepayPlanItemEntity> payMentItems) {
        this.payMentItems = payMentItems;
    }

    public RepayCreditCard getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(RepayCreditCard creditCard) {
        this.creditCard = creditCard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores each object's class name, so readParcelable can rebuild it with
        // the given class loader; a null field is written as a null marker and read back as null.
        dest.writeParcelable(this.repayPlanEntity, flags);
        dest.writeParcelable(this.creditCard, flags);
        dest.writeTypedList(this.payMentItems);
    }

    public ReplanRecordResp() {
    }

    protected ReplanRecordResp(Parcel in) {
        this.repayPlanEntity = in.readParcelable(RepayPlanEntity.class.getClassLoader());
        this.creditCard = in.readParcelable(RepayCreditCard.class.getClassLoader());
        // Items come back through RepayPlanItemEntity.CREATOR, so each keeps every field that
        // class parcels, including its nested list.
        this.payMentItems = in.createTypedArrayList(RepayPlanItemEntity.CREATOR);
    }

    public static final Creator<ReplanRecordResp> CREATOR = new Creator<ReplanRecordResp>() {
        @Override
        public ReplanRecordResp createFromParcel(Parcel source) {
            return new ReplanRecordResp(source);
        }

        @Override
        public ReplanRecordResp[] newArray(int size) {
            return new ReplanRecordResp[size];
        }
    };
}
