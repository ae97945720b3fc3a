/*
 * Login reply carrying the phone number and the session token, read-only once it is filled.
 */
package com.lorsario.repay.entity;

public class LoginResp {

    private String phoneNo;
    private String token;

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getToken() {
        return token;
    }
}
