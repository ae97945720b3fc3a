/*
 * Receives a JSON object keyed "01" to "08", and Gson maps each entry to a WebUrlEntity field
 * through its SerializedName. getWebUrlEntity lets callers pick an entry by that same key string
 * instead of calling the numbered getters.
 */
package com.lorsario.repay.entity;

import com.google.gson.annotations.SerializedName;

public class WebUrlResp {

    /**
     * A key missing from the JSON leaves its field null, and getWebUrlEntity then returns null for
     * that key as well.
     */
    @SerializedName("01")
    private WebUrlEntity webUrl01;
    @SerializedName("02")
    private WebUrlEntity webUrl02;
    @SerializedName("03")
    private WebUrlEntity webUrl03;

    @SerializedName("04")
    private WebUrlEntity webUrl04;

    @SerializedName("05")
    private WebUrlEntity webUrl05;

    @SerializedName("06")
    private WebUrlEntity webUrl06;

    @SerializedName("07")
    private WebUrlEntity webUrl07;

    @SerializedName("08")
    private WebUrlEntity webUrl08;

    /**
     * Compares webNum with the exact key strings in turn and returns the matching field: "05"
     * gives webUrl05, while "5" or "09" match nothing and fall through to null. A null webNum
     * throws NullPointerException at the first equals call.
     */
    public WebUrlEntity getWebUrlEntity(String webNum) {
        if (webNum.equals("01")) {
            return getWebUrl01();
        } else if (webNum.equals("02")) {
            return getWebUrl02();
        } else if (webNum.equals("03")) {
            return getWebUrl03();
        } else if (webNum.equals("04")) {
            return getWebUrl04();
        } else if (webNum.equals("05")) {
            return getWebUrl05();
        } else if (webNum.equals("06")) {
            return getWebUrl06();
        } else if(webNum.equals("07")){
            return getWebUrl07();
        } else if(webNum.equals("08")){
            return getWebUrl08();
        }
        // Reached only when webNum equals none of the eight keys.
        return null;
    }

    public WebUrlEntity getWebUrl04() {
        return webUrl04;
    }

    public void setWebUrl04(WebUrlEntity webUrl04) {
        this.webUrl04 = webUrl04;
    }

    public WebUrlEntity getWebUrl05() {
        return webUrl05;
    }

    public void setWebUrl05(WebUrlEntity webUrl05) {
        this.webUrl05 = webUrl05;
    }

    public WebUrlEntity getWebUrl06() {
        return webUrl06;
    }

    public WebUrlEntity getWebUrl07() {
        return webUrl07;
    }

    public WebUrlEntity getWebUrl08() {
        return webUrl08;
    }

    public void setWebUrl06(WebUrlEntity webUrl06) {
        this.webUrl06 = webUrl06;
    }

    public void setWebUrl07(WebUrlEntity webUrl07) {
        this.webUrl07 = webUrl07;
    }

    public void setWebUrl08(WebUrlEntity webUrl08) {
        this.webUrl08 = webUrl08;
    }

    public WebUrlEntity getWebUrl01() {
        return webUrl01;
    }

    public void setWebUrl01(WebUrlEntity webUrl01) {
        this.webUrl01 = webUrl01;
    }

    public WebUrlEntity getWebUrl02() {
        return webUrl02;
    }

    public void setWebUrl02(WebUrlEntity webUrl02) {
        this.webUrl02 = webUrl02;
    }

    public WebUrlEntity getWebUrl03() {
        return webUrl03;
    }

    public void setWebUrl03(WebUrlEntity webUrl03) {
        this.webUrl03 = webUrl03;
    }
}
