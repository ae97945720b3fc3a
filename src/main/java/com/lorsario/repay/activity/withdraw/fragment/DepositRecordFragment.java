/*
 * Supplies record type "1" to the shared record list, which sends it with each query.
 */
package com.lorsario.repay.activity.withdraw.fragment;

//充值记录
public class DepositRecordFragment extends WithdrawRecordFragment {
    @Override
    public String getRecordType() {
        return "1";
    }
}
