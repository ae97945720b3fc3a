/*
 * Update check reply: whether an update exists, where to download it and which version it is.
 */
package com.lorsario.repay.entity;

public class UpdateInfo {

    private boolean update;
    private String url;
    private String version;

    public boolean isUpdate() {
        return update;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
