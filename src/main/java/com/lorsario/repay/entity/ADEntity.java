package com.lorsario.repay.entity;

import java.io.Serializable;

/**
 * One home-page ad: path is the image, explain the page a tap opens.
 * Serializable because it is cached with the home data in ACache.
 */
public class ADEntity implements Serializable {

    private String explain;
    private String path;

    public String getExplain() {
        return explain;
    }

    public String getPath() {
        return path;
    }
}
