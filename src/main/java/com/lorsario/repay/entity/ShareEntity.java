/*
 * What a share needs: the link, its text and its title, filled from a server reply.
 */
package com.lorsario.repay.entity;

public class ShareEntity {

    private String shareUrl;
    private String text;
    private String title;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }
}
