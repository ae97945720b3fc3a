/*
 * A data holder for the logged-in account, read through getters. Only imagePath, property and
 * scanCsn have setters, so those three are the only fields callers can change through this class.
 */
package com.lorsario.repay.entity;

/**
 * The logged-in user's account. Money fields are in cents, as strings. attestation is the
 * real-name status code ("02" is verified).
 */
public class Account {

    private String assureMoney;
    private String attestation;
    private String balance;
    private String cardNo;
    private String imagePath;
    private String name;
    private String phoneNo;
    private String profitMoney;
    private String property;
    private String scanCsn;
    private String sid;
    private String userId;
    /**
     * The only field that is not a String; getUserLevel returns it as stored, which is null if it
     * was never filled.
     */
    private UserLevel userLevel;

    public String getAssureMoney() {
        return assureMoney;
    }

    public String getAttestation() {
        return attestation;
    }

    public String getBalance() {
        return balance;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getProfitMoney() {
        return profitMoney;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getScanCsn() {
        return scanCsn;
    }

    public void setScanCsn(String scanCsn) {
        this.scanCsn = scanCsn;
    }

    public String getSid() {
        return sid;
    }

    public String getUserId() {
        return userId;
    }

    public UserLevel getUserLevel() {
        return userLevel;
    }
}
