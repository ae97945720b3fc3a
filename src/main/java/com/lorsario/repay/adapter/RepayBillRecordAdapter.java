/*
 * Binds a flat list of sectioned bill records, where each entry is either a date header or a
 * repayment or consumption record. getItemViewType reads the entry's type to pick a view type, and
 * getLayoutId maps that type to a layout. bindItem then fills either the header label through
 * getDateLabel or the record's amount, masked card number, time, status label, status colour and
 * icon.
 */
package com.lorsario.repay.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.lorsario.repay.R;
import com.lorsario.repay.databinding.TradeRecordHeaderItemBinding;
import com.lorsario.repay.databinding.TradeRecordItemBinding;
import com.lorsario.repay.entity.BillRecordEntity;
import com.lorsario.repay.entity.PinnedSectionBean;
import com.lorsario.repay.utils.CardNoFormatUtils;
import com.lorsario.repay.utils.DateUtil;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RepayBillRecordAdapter extends BaseAdapter<PinnedSectionBean<BillRecordEntity>> {
    /**
     * Header entries carry type 1 and record entries carry type 2; getItemViewType maps those
     * values onto these constants. getLayoutId returns 0 for any other view type.
     */
    public static int TYPE_HEADER = 1;
    public static int TYPE_ITEM = 2;

    @Override
    public void bindItem(BindingHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            ((TradeRecordHeaderItemBinding) holder.getBinding()).headTv.setText(getDateLabel(getItem(position).getKey()));
            return;
        }
        if (getItemViewType(position) == TYPE_ITEM) {
            BillRecordEntity data = getItem(position).getData();

            TradeRecordItemBinding binding = (TradeRecordItemBinding) holder.getBinding();

            binding.amountTv.setText(MoneyFormatUtil.centToYuan(data.getRepayMoney()));
            binding.bankIdTv.setText(CardNoFormatUtils.hideCardNo(data.getCardNo()));
            // If the repayment time fails to parse, the time text is cleared while the rest
            // of the row still binds.
            try {
                binding.timeTv.setText(DateUtil.getMounthDay(data.getRepaymentsTime()) + " " + DateUtil.exchangeStringTime(data.getRepaymentsTime()));
            } catch (ParseException e) {
                e.printStackTrace();
                binding.timeTv.setText("");
            }
            // This default label stays when the status matches no branch, and in that case no text
            // colour is set here. It also stays for "02" or "03" when the type is neither "0" nor
            // "1", though the colour still changes. Status and type must be non-null because
            // equals is called on them.
            String status = "未执行";
            if (data.getStatus().equals("00")) {
                status = "未执行";
                binding.tradeStateTv.setTextColor(Color.parseColor("#F5A623"));
            } else if (data.getStatus().equals("01")) {
                status = "执行中";
                binding.tradeStateTv.setTextColor(Color.parseColor("#F5A623"));
            } else if (data.getStatus().equals("02")) {
                if (data.getType().equals("0")) {
                    status = "还款成功";
                } else if (data.getType().equals("1")) {
                    status = "消费成功";
                }
                binding.tradeStateTv.setTextColor(Color.parseColor("#509500"));
            } else if (data.getStatus().equals("03")) {
                if (data.getType().equals("0")) {
                    status = "还款失败";
                } else if (data.getType().equals("1")) {

                    status = "消费失败";
                }
                binding.tradeStateTv.setTextColor(Color.parseColor("#E1472F"));
            } else if (data.getStatus().equals("04")) {
                status = "待执行";
                binding.tradeStateTv.setTextColor(Color.parseColor("#F5A623"));
            }
            binding.tradeStateTv.setText(status);
            Glide
                    .with(binding.getRoot().getContext())
                    .load(data.getIconId())
                    .error(R.mipmap.home_ic_recharge)
                    .into(binding.tradeTypeImg);
            return;
        }

    }

    /**
     * The key is first compared with DateUtil.getYearMounth of the current time, giving the
     * this-month label on a match. Only otherwise is it compared with DateUtil.getDay of the
     * current time for the today label, and any other key is returned unchanged. If a lookup
     * throws, its value stays null and the isEmpty check skips that comparison.
     */
    private String getDateLabel(String key) {
        // The current time is formatted as a string because both DateUtil helpers below are called
        // with strings.
        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        String month = null;
        try {
            month = DateUtil.getYearMounth(format);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String result = "";
        if (!TextUtils.isEmpty(month) && month.equals(key)) {
            result = "本月";
        }

        if (!TextUtils.isEmpty(result)) {
            return result;
        }

        String day = null;
        try {
            day = DateUtil.getDay(format);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(day) && day.equals(key)) {
            result = "今日";
        } else {
            result = key;
        }

        return result;
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == TYPE_HEADER) {
            return R.layout.list_item_trade_record_header;
        } else if (viewType == TYPE_ITEM) {
            return R.layout.list_item_trade_record;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        PinnedSectionBean<BillRecordEntity> bean = getItem(position);
        if (bean.getType() == 1) {
            return TYPE_HEADER;
        } else if (bean.getType() == 2) {
            return TYPE_ITEM;
        }
        // Entries whose type is neither 1 nor 2 fall back to the base view type, and bindItem
        // binds nothing for them.
        return super.getItemViewType(position);
    }
}
