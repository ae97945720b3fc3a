package com.lorsario.repay.entity;

import java.io.Serializable;

/**
 * A menu icon. iconUrl is either a URL (contains "http") or the name of a mipmap resource.
 * Serializable because it is cached with the home data in ACache.
 */
public class IconEntity implements Serializable {

    private String iconUrl;
    private String indexId;
    private String name;

    public IconEntity(String name, String iconUrl) {
        this.name = name;
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIndexId() {
        return indexId;
    }

    public String getName() {
        return name;
    }
}
