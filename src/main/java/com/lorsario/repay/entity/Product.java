/*
 * Carries one product's display data as strings: name, parameters, a large and a small picture,
 * price, version, weight and gift. It implements Parcelable, for passing between Android
 * components, and Serializable, for Java serialization, and the two paths do not depend on each
 * other. The parcel form is just the eight strings in a fixed order: writeToParcel writes them,
 * and the Parcel constructor that CREATOR calls reads them back in the same order.
 */
package com.lorsario.repay.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Product implements Parcelable, Serializable{

    private String productName;
    private String productParams;
    private String productPic;
    private String productSmallPic;
    private String productPrice;
    private String productVersion;
    private String productWeight;
    private String productGift;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductParams() {
        return productParams;
    }

    public void setProductParams(String productParams) {
        this.productParams = productParams;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getProductSmallPic() {
        return productSmallPic;
    }

    public void setProductSmallPic(String productSmallPic) {
        this.productSmallPic = productSmallPic;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public String getProductWeight() {
        return productWeight;
    }

    public void setProductWeight(String productWeight) {
        this.productWeight = productWeight;
    }

    public String getProductGift() {
        return productGift;
    }

    public void setProductGift(String productGift) {
        this.productGift = productGift;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout. The Parcel constructor must read the
        // same fields in the same order, so a new field has to be appended in both places.
        dest.writeString(this.productName);
        dest.writeString(this.productParams);
        dest.writeString(this.productPic);
        dest.writeString(this.productSmallPic);
        dest.writeString(this.productPrice);
        dest.writeString(this.productVersion);
        dest.writeString(this.productWeight);
        dest.writeString(this.productGift);
    }

    /**
     * Lets callers and reflective builders create an empty instance and fill it through setters,
     * alongside the Parcel constructor.
     */
    public Product() {
    }

    protected Product(Parcel in) {
        this.productName = in.readString();
        this.productParams = in.readString();
        this.productPic = in.readString();
        this.productSmallPic = in.readString();
        this.productPrice = in.readString();
        this.productVersion = in.readString();
        this.productWeight = in.readString();
        this.productGift = in.readString();
    }

    /**
     * Android looks up this static field by name when unparcelling. newArray lets it build typed
     * arrays of the requested size.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
