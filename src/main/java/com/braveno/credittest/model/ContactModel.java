/*
 * Serializable holder for one contact: address, name, update time, and arrays of phone numbers and
 * email addresses.
 */
package com.braveno.credittest.model;

import java.io.Serializable;
import java.util.Arrays;

public class ContactModel implements Serializable {

    private static final long serialVersionUID = 1L;
    private String address;
    private String name;
    /**
     * There is a getter but no setter, so this class's own methods never assign it and it stays
     * null unless filled by deserialization.
     */
    private String updateTime;// 更新时间
    private String[] phone;
    private String[] email;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String[] phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String[] email) {
        this.email = email;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String[] getPhone() {
        // Returns the stored array itself, not a copy, so changes the caller makes show up in this
        // model.
        return phone;
    }

    public String[] getEmail() {
        return email;
    }

    @Override
    public String toString() {
        // Arrays.toString prints a null array as null and any other array as a bracketed,
        // comma-separated list.
        return "{address='" + address + "', name='" + name + "', updateTime='" + updateTime +
                "', phone='" + Arrays.toString(phone) + "', email='" + Arrays.toString(email) + "'}";
    }
}
