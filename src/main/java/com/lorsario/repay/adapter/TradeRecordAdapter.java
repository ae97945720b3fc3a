/*
 * Binds a sectioned trade-record list where each PinnedSectionBean is a header or a record
 * according to its getType value. getItemViewType maps bean type 1 to the header layout and type 2
 * to the record layout, and bindItem casts the binding to match. Header text comes from
 * monthLabel, which swaps the current year-month key for a this-month label. Record rows show the
 * amount, the masked card code, month-day plus time, the status and a type icon.
 */
package com.lorsario.repay.adapter;

import com.bumptech.glide.Glide;
import com.lorsario.repay.R;
import com.lorsario.repay.databinding.TradeRecordHeaderItemBinding;
import com.lorsario.repay.databinding.TradeRecordItemBinding;
import com.lorsario.repay.entity.PinnedSectionBean;
import com.lorsario.repay.entity.TradeRecordEntity;
import com.lorsario.repay.utils.CardNoFormatUtils;
import com.lorsario.repay.utils.DateUtil;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TradeRecordAdapter extends BaseAdapter<PinnedSectionBean<TradeRecordEntity>> {

    /**
     * These view types equal the bean's own type codes 1 and 2.
     */
    public static int TYPE_HEADER = 1;
    public static int TYPE_RECORD = 2;

    public TradeRecordAdapter() {
    }

    @Override public void bindItem(BindingHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            TradeRecordHeaderItemBinding headerItemBinding = (TradeRecordHeaderItemBinding) holder.getBinding();
            // Header rows use only the bean's key; record rows use only its data.
            headerItemBinding.headTv.setText(monthLabel(getItem(position).getKey()));
        } else if (type == TYPE_RECORD) {
            final TradeRecordEntity tradeRecordEntity = getItem(position).getData();
            TradeRecordItemBinding itemBinding = (TradeRecordItemBinding) holder.getBinding();
            // The amount is shown as received, without the cent conversion used elsewhere.
            itemBinding.amountTv.setText(tradeRecordEntity.getTradeAmt());
            itemBinding.bankIdTv.setText(CardNoFormatUtils.hideCardNo(tradeRecordEntity.getCardCode()));
            try {
                // Month-day and time both come from createTime, joined by a space. A parse failure
                // clears the time view.
                itemBinding.timeTv.setText(DateUtil.getMounthDay(tradeRecordEntity.getCreateTime())+ " "+ DateUtil.exchangeStringTime(tradeRecordEntity.getCreateTime()));
            } catch (ParseException e) {
                e.printStackTrace();
                itemBinding.timeTv.setText("");
            }
            itemBinding.tradeStateTv.setText(tradeRecordEntity.getTradeStatus());
            // The type icon has an error fallback but no placeholder.
            Glide.with(itemBinding.getRoot().getContext()).
                    load(tradeRecordEntity.getTradeTypeImg()).
                    error(R.mipmap.home_ic_recharge).
                    into(itemBinding.tradeTypeImg);

        }
    }

    private String monthLabel(String key) {
        // Formats the time in the default locale, reduces it with DateUtil.getYearMounth and
        // compares the result with key. A parse failure leaves currentYM null, so key is returned
        // unchanged.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        String currentYM = null;
        try {
            currentYM = DateUtil.getYearMounth(now);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String keyLabel = "";
        if (currentYM != null && currentYM.equals(key)) {
            keyLabel = "本月";
        } else {
            keyLabel = key;
        }
        return keyLabel;
    }

    @Override public int getLayoutId(int viewType) {
        // Any other value returns 0.
        if (viewType == TYPE_HEADER) return R.layout.list_item_trade_record_header;
        if (viewType == TYPE_RECORD) return R.layout.list_item_trade_record;
        return 0;
    }

    @Override
    public int getItemViewType(int i) {
        PinnedSectionBean<TradeRecordEntity> pinnedSectionBean = getItem(i);
        // Bean types other than 1 and 2 get the base adapter's type.
        if (pinnedSectionBean.getType() == 1) return TYPE_HEADER;
        else if (pinnedSectionBean.getType() == 2) return TYPE_RECORD;
        else return super.getItemViewType(i);
    }
}
