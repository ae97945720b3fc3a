/*
 * Immutable card details: the four values are set once in the constructor and only read
 * afterwards, so a receiver gets exactly what the sender passed. Because the class is
 * Serializable, all four strings are written out in full whenever the object is serialized.
 */
package com.lorsario.repay.entity;

import java.io.Serializable;

/**
 * Card details handed to the card-binding screen. Serializable because it travels as an
 * Intent extra.
 */
public class TiedCardEntity implements Serializable {

    private String cardNo;
    private String cvn2;
    private String validDate;
    private String reservedPhone;

    public TiedCardEntity(String cardNo, String cvn2, String validDate, String reservedPhone) {
        this.cardNo = cardNo;
        this.cvn2 = cvn2;
        this.validDate = validDate;
        this.reservedPhone = reservedPhone;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCvn2() {
        return cvn2;
    }

    public String getValidDate() {
        return validDate;
    }

    public String getReservedPhone() {
        return reservedPhone;
    }
}
