/*
 * Shows withdrawal records as a flat list of section beans, where bean type 1 is a month header
 * and type 2 is a record row. getItemViewType reads the bean type, getLayoutId picks the matching
 * layout, and bindItem fills either the header label or the record's amount, masked account, time,
 * status and type icon. A header whose key equals the current month string from
 * DateUtil.getYearMounth is labelled 本月 instead of showing its key.
 */
package com.lorsario.repay.adapter;

import com.bumptech.glide.Glide;
import com.lorsario.repay.R;
import com.lorsario.repay.databinding.TradeRecordHeaderItemBinding;
import com.lorsario.repay.databinding.TradeRecordItemBinding;
import com.lorsario.repay.entity.PinnedSectionBean;
import com.lorsario.repay.entity.WithdrawRecordEntity;
import com.lorsario.repay.utils.CardNoFormatUtils;
import com.lorsario.repay.utils.DateUtil;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 提现记录
 */

public class WithdrawRecordAdapter extends BaseAdapter<PinnedSectionBean<WithdrawRecordEntity>> {
    /**
     * getItemViewType maps bean type 1 to headerType and bean type 2 to itemType.
     */
    public static int headerType = 1;
    public static int itemType = 2;

    @Override
    public void bindItem(BindingHolder holder, int position) {
        // The type is taken again from the same bean, so each binding cast below matches the
        // layout getLayoutId chose for this position.
        int type = getItemViewType(position);
        if (type == headerType) {
            PinnedSectionBean<WithdrawRecordEntity> bean = getItem(position);
            TradeRecordHeaderItemBinding binding = (TradeRecordHeaderItemBinding) holder.getBinding();
            binding.headTv.setText(getMonthLabel(bean.getKey()));

        } else if (type == itemType) {
            PinnedSectionBean<WithdrawRecordEntity> bean = getItem(position);
            WithdrawRecordEntity data = bean.getData();
            TradeRecordItemBinding binding = (TradeRecordItemBinding) holder.getBinding();
            binding.amountTv.setText(data.getAmount());
            // The account is masked by CardNoFormatUtils.hideCardNo before it is shown.
            binding.bankIdTv.setText(CardNoFormatUtils.hideCardNo(data.getAccount()));
            // If the create time fails to parse, the time text is cleared so a recycled row does
            // not keep its previous time text, while the other fields still bind.
            try {
                // Month-day and time come from two DateUtil calls on the same create-time string
                // and are joined by a single space.
                binding.timeTv.setText(DateUtil.getMounthDay(data.getCreateTime()) + " " + DateUtil.exchangeStringTime(data.getCreateTime()));
            } catch (ParseException e) {
                e.printStackTrace();
                binding.timeTv.setText("");
            }
            binding.tradeStateTv.setText(data.getStatus());
            // Integer.valueOf runs before Glide starts, so a value that is not a decimal integer
            // throws there. The ic_withdraw error image is used only when Glide fails to load the
            // parsed integer.
            Glide.with(binding.getRoot().getContext())
                    .load(Integer.valueOf(data.getTradeTypeImg()))
                    .error(R.mipmap.ic_withdraw)
                    .into(binding.tradeTypeImg);
        }
    }

    /**
     * Formats the current time as yyyy-MM-dd HH:mm:ss, reduces it with DateUtil.getYearMounth, and
     * returns 本月 when the result equals the header key. Otherwise it returns the key unchanged.
     * The date format and the current time are rebuilt on every header bind.
     */
    private String getMonthLabel(String key) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        String currentMonth = null;
        try {
            currentMonth = DateUtil.getYearMounth(now);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (currentMonth.equals(key)) {
            return "本月";
        }
        return key;
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == headerType) {
            return R.layout.list_item_trade_record_header;
        } else if (viewType == itemType) {
            return R.layout.list_item_trade_record;
        } else {
            // Unknown view types get layout id 0.
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        PinnedSectionBean<WithdrawRecordEntity> bean = getItem(position);
        // Bean types other than 1 or 2 fall through to the superclass's view type.
        if (bean.getType() == 1) {
            return headerType;
        } else if (bean.getType() == 2) {
            return itemType;
        }

        return super.getItemViewType(position);
    }
}
