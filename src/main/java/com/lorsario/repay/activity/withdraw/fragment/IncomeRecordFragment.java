/*
 * Supplies record type "2" to the shared record list, which sends it with each query.
 */
package com.lorsario.repay.activity.withdraw.fragment;

//收益记录
public class IncomeRecordFragment extends WithdrawRecordFragment {
    @Override
    public String getRecordType() {
        return "2";
    }
}
