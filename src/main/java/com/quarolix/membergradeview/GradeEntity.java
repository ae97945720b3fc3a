/*
 * Holds the display and pricing data for one membership grade as strings, ints and two flags. It
 * can be passed between Android components as a Parcelable or written with Java serialization.
 * Values are set one by one through the setters. writeToParcel flattens them, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same fixed order. MemberGradeView
 * reads only the name, fee and limit strings of each entry.
 */
package com.quarolix.membergradeview;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GradeEntity implements Parcelable, Serializable {
    /**
     * These two ints have package access, so other classes in this package can read or write them
     * directly, bypassing the getters.
     */
    int gradeBg, gradeSmillIcon;
    private int gradeButtonBg;
    private int gradeBigIcon;
    private String gradeName;
    private String gradeFee;
    private String gradeLimit;
    private String gradeType;
    private String gradeTypeCode;
    private String amount;
    private String levelId;
    /**
     * Both flags start false for a new entity; the Parcel constructor replaces them with the last
     * two bytes it reads.
     */
    private boolean isEnable = false;
    private boolean isCurrentGrade = false;
    private String shareTip;

    public GradeEntity() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: seven strings, four ints,
     * shareTip, then the two flags. Adding or moving a field in one method but not the other
     * shifts every later read.
     */
    protected GradeEntity(Parcel in) {
        this.isEnable = false;
        this.isCurrentGrade = false;
        gradeName = in.readString();
        gradeFee = in.readString();
        gradeLimit = in.readString();
        gradeType = in.readString();
        gradeTypeCode = in.readString();
        amount = in.readString();
        levelId = in.readString();
        gradeBg = in.readInt();
        gradeSmillIcon = in.readInt();
        gradeButtonBg = in.readInt();
        gradeBigIcon = in.readInt();
        shareTip = in.readString();
        // A flag is true for any nonzero byte, which matches the 1 or 0 written by writeToParcel.
        isEnable = in.readByte() != 0;
        isCurrentGrade = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<GradeEntity> CREATOR = new Creator<GradeEntity>() {
        @Override
        public GradeEntity createFromParcel(Parcel in) {
            return new GradeEntity(in);
        }

        @Override
        public GradeEntity[] newArray(int size) {
            return new GradeEntity[size];
        }
    };

    public int getGradeButtonBg() {
        return gradeButtonBg;
    }

    public void setGradeButtonBg(int gradeButtonBg) {
        this.gradeButtonBg = gradeButtonBg;
    }

    public String getGradeType() {
        return gradeType;
    }

    public void setGradeType(String gradeType) {
        this.gradeType = gradeType;
    }

    public int getGradeBg() {
        return gradeBg;
    }

    public void setGradeBg(int gradeBg) {
        this.gradeBg = gradeBg;
    }

    public int getGradeSmillIcon() {
        return gradeSmillIcon;
    }

    public void setGradeSmillIcon(int gradeSmillIcon) {
        this.gradeSmillIcon = gradeSmillIcon;
    }

    public int getGradeBigIcon() {
        return gradeBigIcon;
    }

    public void setGradeBigIcon(int gradeBigIcon) {
        this.gradeBigIcon = gradeBigIcon;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getGradeFee() {
        return gradeFee;
    }

    public void setGradeFee(String gradeFee) {
        this.gradeFee = gradeFee;
    }

    public String getGradeLimit() {
        return gradeLimit;
    }

    public void setGradeLimit(String gradeLimit) {
        this.gradeLimit = gradeLimit;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public String getShareTip() {
        return shareTip;
    }

    public void setShareTip(String shareTip) {
        this.shareTip = shareTip;
    }

    public boolean isCurrentGrade() {
        return isCurrentGrade;
    }

    public void setCurrentGrade(boolean currentGrade) {
        isCurrentGrade = currentGrade;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getGradeTypeCode() {
        return gradeTypeCode;
    }

    public void setGradeTypeCode(String gradeTypeCode) {
        this.gradeTypeCode = gradeTypeCode;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gradeName);
        dest.writeString(gradeFee);
        dest.writeString(gradeLimit);
        dest.writeString(gradeType);
        dest.writeString(gradeTypeCode);
        dest.writeString(amount);
        dest.writeString(levelId);
        dest.writeInt(gradeBg);
        dest.writeInt(gradeSmillIcon);
        dest.writeInt(gradeButtonBg);
        dest.writeInt(gradeBigIcon);
        dest.writeString(shareTip);
        // Each boolean is stored as one byte, 1 for true and 0 for false, which the constructor
        // turns back into a flag.
        dest.writeByte((byte) (isEnable ? 1 : 0));
        dest.writeByte((byte) (isCurrentGrade ? 1 : 0));
    }
}
