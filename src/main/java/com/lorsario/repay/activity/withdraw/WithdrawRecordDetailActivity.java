/*
 * Reads the WithdrawRecordEntity extra once in onCreate and turns its fields into an ordered list
 * of label/value pairs. The pairs go to a BillBookDetailListAdapter on a vertical RecyclerView. It
 * reuses the trade record detail layout, so only the rows differ.
 */
package com.lorsario.repay.activity.withdraw;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.lorsario.repay.R;
import com.lorsario.repay.adapter.BillBookDetailListAdapter;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.databinding.ActivityTradeRecordDetailBinding;
import com.lorsario.repay.entity.WithdrawRecordEntity;
import com.lorsario.repay.utils.CardNoFormatUtils;

import java.util.ArrayList;
import java.util.List;

/** One withdraw record, passed as the "withdrawRecord" extra, as label/value rows. */
public class WithdrawRecordDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTradeRecordDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_trade_record_detail);
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("提现详情");
        // Expects the extra to be present; without it, record is null and the first getter below
        // throws a NullPointerException.
        WithdrawRecordEntity record = getIntent().getParcelableExtra("withdrawRecord");
        List<Pair<String, String>> rows = new ArrayList<>();
        rows.add(new Pair<>("金额", record.getAmount()));
        rows.add(new Pair<>("到账金额", record.getRealAmount()));
        rows.add(new Pair<>("手续费", record.getRealFee()));
        // The account is masked by CardNoFormatUtils before it is shown.
        rows.add(new Pair<>("账户", CardNoFormatUtils.hideCardNo(record.getAccount())));
        rows.add(new Pair<>("时间", record.getCreateTime()));
        rows.add(new Pair<>("状态", record.getStatus()));
        // The failure-reason row is added only when errorMsg is non-empty, so a record without one
        // shows six rows.
        if (!TextUtils.isEmpty(record.getErrorMsg())) rows.add(new Pair<>("失败原因", record.getErrorMsg()));
        BillBookDetailListAdapter adapter = new BillBookDetailListAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setItems(rows);
    }
}
