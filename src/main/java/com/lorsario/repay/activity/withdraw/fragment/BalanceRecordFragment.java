/*
 * Supplies record type "3" to the shared record list, which sends it with each query.
 */
package com.lorsario.repay.activity.withdraw.fragment;

//零钱记录
public class BalanceRecordFragment extends WithdrawRecordFragment {
    @Override
    public String getRecordType() {
        return "3";
    }
}
