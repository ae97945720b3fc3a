/*
 * Binds repayment plans to rows. Each row shows the card number, bank name, start-to-end month/day
 * range, amount, a progress bar from a fractional percent, a bank icon, and a status badge. The
 * badge's text and background come from the status, isFlag and isBack codes, mapped to one of
 * three styles. An earlier branch gives the badge provisional values, which the later mapping
 * always replaces.
 */
package com.lorsario.repay.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.lorsario.repay.R;
import com.lorsario.repay.databinding.PlanItemBinding;
import com.lorsario.repay.entity.RepayPlanEntity;
import com.lorsario.repay.utils.DateUtil;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.BindingHolder;

import java.math.BigDecimal;
import java.text.ParseException;

public class PlanAdapter extends BaseAdapter<RepayPlanEntity> {


    @Override
    public void bindItem(BindingHolder holder, final int position) {
        RepayPlanEntity entity = getItem(position);
        PlanItemBinding binding = (PlanItemBinding) holder.getBinding();
        binding.cardNum.setText(entity.getCardNO());
        binding.cardName.setText(entity.getBankName());

        // If either date fails to parse, the exception is only printed and the range text keeps
        // its previous value.
        try {
            binding.repayDataArea.setText(DateUtil.getMounthDayOfDate(entity.getStartDay()) + " - " + DateUtil.getMounthDayOfDate(entity.getEndDay()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        binding.amount.setText(MoneyFormatUtil.centToYuan(entity.getRepayMoney()));

        if (!TextUtils.isEmpty(entity.getPercent())) {
            // percent holds a fraction. For example, "0.456" times 100 is 45.6, and intValue
            // truncates it to 45. A null or empty percent leaves the progress bar as it was.
            BigDecimal percent = new BigDecimal(entity.getPercent());

            binding.progressBar.setProgress(percent.multiply(new BigDecimal(100)).intValue());
        }
        // Sets a provisional badge. Every path below assigns a style of 1 to 3, and the text and
        // switch at the end always set the text and background again.
        if (entity.getStatus().equals("02") && !TextUtils.isEmpty(entity.getIsBack()) && entity.getIsBack().equals("0")) {
            binding.progressStatus.setBackgroundResource(R.drawable.shape_yellow_conner10dp);
        } else {
            binding.progressStatus.setText("已完成");
            binding.progressStatus.setBackgroundResource(R.drawable.shape_maincolor_conner10dp);
        }

        Glide.with(binding.getRoot().getContext()).load(entity.getiImage()).placeholder(R.mipmap.ic_bank_union).error(R.mipmap.ic_bank_union).into(binding.bankIcon);
        // A status code not handled below leaves the text empty with style 1.
        String text = "";
        int style = 1;//1 红，2 主色，3 黄
        //计划状态：00:待支付 01:执行中 02:结束 03:无效 04：待执行 05：未执行 99:已取消
        String status = entity.getStatus();
        String isFlag = entity.getIsFlag();
        String isBack = entity.getIsBack();
        // When isFlag is "1", the status matters only for the "02" with isBack "0" case, which
        // shows "提" in style 3. Every other status shows "已取消" in style 1.
        if (isFlag.equals("1")) {
            if (status.equals("02") && isBack.equals("0")) {
                text = "提";
                style = 3;
            } else {
                text = "已取消";
                style = 1;
            }
        } else {
            if (status.equals("00")) {
                text = "待支付";
                style = 1;
            } else if (status.equals("01")) {
                text = "执行中";
                style = 2;
            } else if (status.equals("02")) {
                // A finished plan (status "02") shows "提" when isBack is "0" and "已完成" otherwise.
                if (isBack.equals("0")) {
                    text = "提";
                    style = 3;
                } else {
                    text = "已完成";
                    style = 2;
                }
            } else if (status.equals("03")) {
                text = "无效";
                style = 1;
            } else if (status.equals("04")) {
                text = "待执行";
                style = 2;
            } else if (status.equals("05")) {
                text = "未执行";
                style = 1;
            } else if (status.equals("99")) {
                text = "已取消";
                style = 1;
            }
        }

        binding.progressStatus.setText(text);
        // Each style maps to one background drawable. The style is always 1, 2 or 3, so one case
        // always applies.
        switch (style) {
            case 1:
                binding.progressStatus.setBackgroundResource(R.drawable.shape_red_conner5dp);
                break;
            case 2:
                binding.progressStatus.setBackgroundResource(R.drawable.shape_maincolor_conner10dp);
                break;
            case 3:
                binding.progressStatus.setBackgroundResource(R.drawable.shape_yellow_conner10dp);
                break;
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_plan;
    }
}
