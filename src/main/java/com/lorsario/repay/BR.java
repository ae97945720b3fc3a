package com.lorsario.repay;

/**
 * Data-binding variable ids. Each value is the name's position in DataBinderMapper's
 * InnerBrLookup.sKeys, so the two must change together.
 */
public class BR {
    public static final int _all = 0;
    public static final int bankAccount = 1;
    public static final int creaditCard = 2;
    public static final int myHandler = 3;
}
