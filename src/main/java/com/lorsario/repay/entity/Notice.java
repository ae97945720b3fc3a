package com.lorsario.repay.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A notice. Parcelable because it goes into Bundles and Intent lists, and Serializable
 * because it is cached with the home data in ACache.
 */
public class Notice implements Parcelable, Serializable {

    private String content;
    private String contentType;
    private String id;
    private String time;
    private String title;

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeString(this.content);
        dest.writeString(this.contentType);
        dest.writeString(this.id);
        dest.writeString(this.time);
        dest.writeString(this.title);
    }

    public Notice() {
    }

    protected Notice(Parcel in) {
        this.content = in.readString();
        this.contentType = in.readString();
        this.id = in.readString();
        this.time = in.readString();
        this.title = in.readString();
    }

    public static final Creator<Notice> CREATOR = new Creator<Notice>() {
        @Override
        public Notice createFromParcel(Parcel source) {
            return new Notice(source);
        }

        @Override
        public Notice[] newArray(int size) {
            return new Notice[size];
        }
    };
}
