package com.lorsario.repay.entity;

import java.util.List;

/**
 * Bundles a bank account list with a credit card list; each getter returns null if its list was
 * not set.
 */
public class CardManageResp {

    private List<BankAccountEntity> bankAccountEntitys;
    private List<RepayCreditCard> creditCardList;

    public List<BankAccountEntity> getBankAccountEntitys() {
        return bankAccountEntitys;
    }

    public List<RepayCreditCard> getCreditCardList() {
        return creditCardList;
    }
}
