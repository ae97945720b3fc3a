/*
 * Supplies record type "4" to the shared record list, which sends it with each query.
 */
package com.lorsario.repay.activity.withdraw.fragment;

//绑卡记录
public class BandcardRecordFragment extends WithdrawRecordFragment {
    @Override
    public String getRecordType() {
        return "4";
    }
}
