package com.lorsario.repay.entity;

/**
 * One entry of a bank list: bank id and name, branch id and image path, all read-only Strings.
 */
public class BankListItemEntity {

    private String bankId;
    private String bankName;
    private String branchId;
    private String imagePath;

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getImagePath() {
        return imagePath;
    }
}
