/*
 * Reply carrying one web address, read through getUrl.
 */
package com.lorsario.repay.entity;

public class WebUrlEntity {

    private String url;

    public String getUrl() {
        return url;
    }
}
