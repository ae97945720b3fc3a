/*
 * Binds a tree of bill records in which root nodes are date headers and leaf nodes are repayment
 * or consumption records, with an option to leave the headers out. setItems passes the nodes to
 * the base class and then filters the visible nodes. getItemViewType picks header or record from
 * where the visible node sits in the tree. bindItem fills either the date label through
 * getDateLabel or the record's signed amount, card text, time, status and icon.
 */
package com.lorsario.repay.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.lorsario.repay.R;
import com.lorsario.repay.databinding.TradeRecordHeaderItemBinding;
import com.lorsario.repay.databinding.TradeRecordItemBinding;
import com.lorsario.repay.entity.BillRecordEntity;
import com.lorsario.repay.utils.CardNoFormatUtils;
import com.lorsario.repay.utils.DateUtil;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.treelistadapter.BindingHolder;
import com.lorsario.treelistadapter.TreeListViewAdapter;
import com.lorsario.treelistadapter.TreeNode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RepayBillRecordTreeAdapter extends TreeListViewAdapter<BillRecordEntity> {
    public static int TYPE_HEADER = 1;
    public static int TYPE_ITEM = 2;
    /**
     * Read only in setItems, so setShowHeader must be called before the items are set. A change
     * made later takes effect at the next setItems call.
     */
    private boolean showHeader = true;

    /** Without headers the date rows are left out and only the records show. */
    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    @Override
    public void setItems(List nodes) {
        super.setItems(nodes);
        // The root filter runs after the base call so that it acts on the visible nodes for the
        // new items.
        if (!showHeader) {
            visibleNodes.removeIf(TreeNode::isRoot);
        }
    }

    @Override
    public void bindItem(BindingHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            BillRecordEntity data = getVisibleNode(position).getData();
            ((TradeRecordHeaderItemBinding) holder.getBinding()).headTv.setText(getDateLabel(data.getKey()));
            return;
        }
        if (getItemViewType(position) == TYPE_ITEM) {
            TreeNode<BillRecordEntity> visibleNode = getVisibleNode(position);
            BillRecordEntity data = visibleNode.getData();

            TradeRecordItemBinding binding = (TradeRecordItemBinding) holder.getBinding();

            // The masked card number and the unsigned amount are used when the type is neither "0"
            // nor "1". Type "0" shows a repayment line with the card's last four digits and a "+"
            // amount. Type "1" shows a consumption line with a "-" amount.
            String remind = CardNoFormatUtils.hideCardNo(data.getCardNo());
            String money = MoneyFormatUtil.centToYuan(data.getRepayMoney());
            if (data.getType().equals("0")) {
                remind = "还款尾号(" + CardNoFormatUtils.getLast4(data.getCardNo()) + ")";
                money = "+" + MoneyFormatUtil.centToYuan(data.getRepayMoney());
            } else if (data.getType().equals("1")) {
                remind = "消费尾号(" + CardNoFormatUtils.getLast4(data.getCardNo()) + ")";
                money = "-" + MoneyFormatUtil.centToYuan(data.getRepayMoney());
            }
            binding.bankIdTv.setText(remind);
            binding.amountTv.setText(money);
            // If the repayment time fails to parse, the time text is cleared while the rest
            // of the row still binds.
            try {
                binding.timeTv.setText(DateUtil.getMounthDay(data.getRepaymentsTime()) + " " + DateUtil.exchangeStringTime(data.getRepaymentsTime()));
            } catch (ParseException e) {
                e.printStackTrace();
                binding.timeTv.setText("");
            }
            // An unknown status keeps this default label but still gets the pending colour from
            // the final else, so a colour is set on every bind. For "02" and "03", a type other
            // than "0" or "1" also keeps this label. Status and type must be non-null.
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
            } else {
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
     * The current year-month is checked first and gives the this-month label on a match; only then
     * is the current day checked for the today label. Any other key is returned as is. A
     * ParseException leaves that lookup null, and the isEmpty guard then skips its comparison.
     */
    private String getDateLabel(String key) {
        // The current time is formatted to a string because both DateUtil helpers below are called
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
        // Root nodes are section headers, leaf nodes are record rows
        TreeNode<BillRecordEntity> visibleNode = getVisibleNode(position);
        // A node that reports both root and leaf becomes a header, because root is checked first.
        // A node that is neither falls back to the base type, and bindItem leaves it unbound.
        if (visibleNode.isRoot()) {
            return TYPE_HEADER;
        } else if (visibleNode.isLeaf()) {
            return TYPE_ITEM;
        }
        return super.getItemViewType(position);
    }
}
