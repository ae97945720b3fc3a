package com.lorsario.repay.entity;

/**
 * Holds a scanCsn string and a token string, both read only.
 */
public class BindEquipmentResp {

    private String scanCsn;
    private String token;

    public String getScanCsn() {
        return scanCsn;
    }

    public String getToken() {
        return token;
    }
}
