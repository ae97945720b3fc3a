/*
 * Shows one bill record, passed as "billRecordEntity", as a list of label and value rows.
 * buildDetailItems turns the amounts, masked card number, time, type and status codes into display
 * text. setupRecycler hands the finished list to the adapter, so it must run after
 * buildDetailItems. Confirming a dialog returns RESULT_OK to the caller and closes the screen.
 */
package com.lorsario.repay.activity.repay;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.adapter.BillBookDetailListAdapter;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.databinding.ActivityTradeRecordDetailBinding;
import com.lorsario.repay.entity.BillRecordEntity;
import com.lorsario.repay.utils.CardNoFormatUtils;
import com.lorsario.repay.utils.MoneyFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class RepayBillBookDetailActivity extends BaseActivity
{
    private ActivityTradeRecordDetailBinding binding;
    private BillBookDetailListAdapter adapter;
    private List<Pair<String, String>> detailItems;
    private BillRecordEntity billRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trade_record_detail);
        billRecord = getIntent().getParcelableExtra("billRecordEntity");
        // Must come first, because setupRecycler passes detailItems to the adapter.
        buildDetailItems();
        setupRecycler();
    }

    protected void setupRecycler()
    {
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("交易详情");
        adapter = new BillBookDetailListAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setItems(detailItems);
    }

    private void buildDetailItems()
    {
        detailItems = new ArrayList<>();
        String key, value;

        key = "金额";
        // Amounts are held in cents and formatted by centToYuanWithMark; the fee and the received
        // amount below use the same conversion.
        value = MoneyFormatUtil.centToYuanWithMark(billRecord.getRepayMoney());
        detailItems.add(new Pair<>(key, value));

        key = "流水号";
        value = billRecord.getPayAccWaitDetailID();
        detailItems.add(new Pair<>(key, value));

        key = "卡号";
        // The card number is shown only in the form returned by hideCardNo.
        value = CardNoFormatUtils.hideCardNo(billRecord.getCardNo());
        detailItems.add(new Pair<>(key, value));

        key = "时间";
        value = billRecord.getRepaymentsTime();
        detailItems.add(new Pair<>(key, value));

        key = "类型";
        // Any type other than "0" or "1" keeps the repayment label.
        value = "还款";
        if(billRecord.getType().equals("0"))
        {
            value = "还款";
        }
        else if(billRecord.getType().equals("1"))
        {
            value = "消费";
        }
        detailItems.add(new Pair<>(key, value));

        key = "手续费";
        value = MoneyFormatUtil.centToYuanWithMark(billRecord.getFeeMoney());
        detailItems.add(new Pair<>(key, value));

        key = "到账金额";
        value = MoneyFormatUtil.centToYuanWithMark(billRecord.getRealAmount());
        detailItems.add(new Pair<>(key, value));

        key = "状态";
        // Status "00" means not executed, "01" in progress and "04" pending. "02" and "03" read as
        // success or failure, worded by type. For an unknown type or unknown status, for example
        // status "02" with type "2", the default "未执行" remains.
        value = "未执行";
        if(billRecord.getStatus().equals("00"))
        {
            value = "未执行";
        }
        else if(billRecord.getStatus().equals("01"))
        {
            value = "执行中";
        }
        else if(billRecord.getStatus().equals("02"))
        {
            if(billRecord.getType().equals("0"))
            {
                value = "还款成功";
            }
            else if(billRecord.getType().equals("1"))
            {
                value = "消费成功";
            }
        }
        else if(billRecord.getStatus().equals("03"))
        {
            if(billRecord.getType().equals("0"))
            {
                value = "还款失败";
            }
            else if(billRecord.getType().equals("1"))
            {
                value = "消费失败";
            }
        }
        else if(billRecord.getStatus().equals("04"))
        {
            value = "待执行";
        }
        detailItems.add(new Pair<>(key, value));

        // The status description row is added only when the record has an error message.
        if(!TextUtils.isEmpty(billRecord.getErrMsg()))
        {
            key = "状态描述";
            value = billRecord.getErrMsg();
            detailItems.add(new Pair<>(key, value));
        }
    }

    public void onDeleteRecordClick(View view)
    {

    }

    @Override
    public void onConformClick(String password)
    {
        super.onConformClick(password);
        // Returning RESULT_OK with the launching intent makes RepayBillBookActivity reload its
        // list through request code 100.
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
