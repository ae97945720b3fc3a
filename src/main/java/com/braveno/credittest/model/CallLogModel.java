/*
 * Serializable holder for one call log entry. Every field is kept as a string, including type,
 * date and duration, with getters, setters and a toString that prints all five fields.
 */
package com.braveno.credittest.model;

import java.io.Serializable;

public class CallLogModel implements Serializable {

    /**
     * The serial version is fixed, so serialized instances stay readable as long as the fields are
     * unchanged.
     */
    private static final long serialVersionUID = 1L;
    private String callPhone;
    private String callType;
    private String callUserName;
    private String callDate;
    private String callDuration;

    public String getCallPhone() {
        return callPhone;
    }

    public void setCallPhone(String callPhone) {
        this.callPhone = callPhone;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getCallUserName() {
        return callUserName;
    }

    public void setCallUserName(String callUserName) {
        this.callUserName = callUserName;
    }

    public String getCallDate() {
        return callDate;
    }

    public void setCallDate(String callDate) {
        this.callDate = callDate;
    }

    public String getCallDuration() {
        return callDuration;
    }

    public void setCallDuration(String callDuration) {
        this.callDuration = callDuration;
    }

    @Override
    public String toString() {
        // Values are printed as given, so a null field appears as the text null inside the quotes.
        return "CallLogModel{" +
                "callPhone='" + callPhone + '\'' +
                ", callType='" + callType + '\'' +
                ", callUserName='" + callUserName + '\'' +
                ", callDate='" + callDate + '\'' +
                ", callDuration='" + callDuration + '\'' +
                '}';
    }
}
