package com.lorsario.repay.entity;

import java.util.List;

/**
 * Pairs a list of bank accounts with one user auth object, and both getters return them as stored.
 */
public class BankAccountResp {

    private List<BankAccountEntity> accounts;
    private UserAuthEntity userAuthEntity;

    public List<BankAccountEntity> getAccounts() {
        return accounts;
    }

    public UserAuthEntity getUserAuthEntity() {
        return userAuthEntity;
    }
}
