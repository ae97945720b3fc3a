/*
 * A bank choice with five fields. code can be written through setCode but not read through this
 * class, while the other four have both a getter and a setter.
 */
package com.lorsario.repay.entity;

import java.io.Serializable;

/**
 * A bank picked from the bank list. Serializable because it is returned as an Intent extra.
 */
public class BankEntity implements Serializable {

    /**
     * branchId and branchName are both settable, so a branch can be attached to a bank after the
     * object is created.
     */
    private String branchId;
    private String branchName;
    private String code;
    private String imagePath;
    private String name;

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
