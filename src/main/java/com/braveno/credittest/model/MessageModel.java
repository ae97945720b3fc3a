/*
 * Serializable holder for one text message: a numeric type, plus date, content, peer number and
 * read status, all kept as strings.
 */
package com.braveno.credittest.model;

import java.io.Serializable;

public class MessageModel implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * A plain int that defaults to 0; this class gives its values no meaning.
     */
    private int msgType;
    private String msgDate;          //短信发送、接收日期
    private String msgContent;
    private String msgPhone;      // 短信发送对象号码
    /**
     * Kept as a string, not a boolean, so its form is whatever the caller stores.
     */
    private String msgReadStatus;     // 是否读过此信息

    public String getMsgPhone() {
        return msgPhone;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setMsgPhone(String msgPhone) {
        this.msgPhone = msgPhone;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgDate() {
        return msgDate;
    }

    public void setMsgDate(String msgDate) {
        this.msgDate = msgDate;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgReadStatus(String msgReadStatus) {
        this.msgReadStatus = msgReadStatus;
    }

    public String getMsgReadStatus() {
        return msgReadStatus;
    }

}
