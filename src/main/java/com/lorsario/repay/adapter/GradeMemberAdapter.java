/*
 * Shows grade entities as ViewPager pages, inflating one data-bound page per entity and choosing
 * one of three looks for it: an enabled grade that can be bought, the member's current grade, or
 * another grade. The adapter holds the caller's list by reference. updateEntities refills that
 * list in place, and getItemPosition then makes the pager rebuild every page. Taps on a page's
 * buy-now button are passed, with that page's position, to an optional listener.
 */
package com.lorsario.repay.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.MemberGradeScrollItemBinding;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.quarolix.membergradeview.GradeEntity;

import java.util.List;

public class GradeMemberAdapter extends PagerAdapter {

    /**
     * Holds the list passed to the constructor by reference, so updateEntities also changes the
     * caller's list.
     */
    private List<GradeEntity> entities;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Optional. While it is null, buy-now taps do nothing.
     */
    private OnBuyNowClickListener listener;

    public void setOnBuyNowClickListener(OnBuyNowClickListener listener) {
        this.listener = listener;
    }

    /**
     * Empties and refills the held list, then notifies the pager. Because getItemPosition returns
     * POSITION_NONE, all current pages are destroyed and created again from the new data.
     */
    public void updateEntities(List<GradeEntity> entities) {
        this.entities.clear();
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    // Forces every page to be rebuilt when the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Creates the inflater once and reuses it for every page in instantiateItem.
     */
    public GradeMemberAdapter(Context context, List<GradeEntity> entities) {
        this.context = context;
        this.entities = entities;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflates without attaching to the container, because the root view is added to the
        // container explicitly at the end of this method.
        MemberGradeScrollItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.member_grade_scroll_item, container, false);
        final GradeEntity entity = entities.get(position);

        binding.gradeType.setText(entity.getGradeType());
        // An enabled grade uses the compact info block, showing the amount, the buy button and the
        // small icon, and hides the current-grade marker.
        if (entity.isEnable()) {
            binding.myGradeInfoLL.setVisibility(View.GONE);
            binding.gradeInfoLL.setVisibility(View.VISIBLE);
            binding.gradeName.setText(entity.getGradeName());
            binding.amountTv.setText(MoneyFormatUtil.centToYuanInt(entity.getAmount()));
            binding.buyNowImageButton.setVisibility(View.VISIBLE);
            // A resource id of 0 means "no override", so the layout's default button background
            // stays.
            if (entity.getGradeButtonBg() != 0) {
                binding.buyNowImageButton.setBackgroundResource(entity.getGradeButtonBg());
            }
            binding.gradeFeeTip.setText(entity.getGradeFee());
            binding.gradeIcon.setVisibility(View.VISIBLE);
            if (entity.getGradeSmillIcon() != 0) {
                binding.gradeIcon.setImageResource(entity.getGradeSmillIcon());
            }
            binding.curentGrade.setVisibility(View.GONE);
        } else {
            // The current grade and other disabled grades both use the large info block. Only the
            // marker differs: it is VISIBLE for the current grade.
            if (entity.isCurrentGrade()) {
                binding.myGradeInfoLL.setVisibility(View.VISIBLE);
                binding.gradeInfoLL.setVisibility(View.GONE);
                binding.gradeBigIcon.setBackgroundResource(entity.getGradeBigIcon());
                binding.gradeNameBig.setText(entity.getGradeName());
                binding.curentGrade.setVisibility(View.VISIBLE);
                binding.gradeIcon.setVisibility(View.GONE);
                binding.gradeFeeTipBig.setText(entity.getGradeFee());
            } else {
                binding.myGradeInfoLL.setVisibility(View.VISIBLE);
                binding.gradeInfoLL.setVisibility(View.GONE);
                binding.gradeBigIcon.setBackgroundResource(entity.getGradeBigIcon());
                binding.gradeNameBig.setText(entity.getGradeName());
                // INVISIBLE instead of GONE keeps the marker's space, so this page lines up with
                // the current-grade page.
                binding.curentGrade.setVisibility(View.INVISIBLE);
                binding.gradeIcon.setVisibility(View.GONE);
                binding.gradeFeeTipBig.setText(entity.getGradeFee());
            }
        }


        // A value of 0 keeps the layout's own page background.
        if (entity.getGradeBg() != 0) {
            binding.gradeRoot.setBackgroundResource(entity.getGradeBg());
        }
        binding.buyNowImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the listener when the tap happens, so a listener set after the page was
                // built still gets the tap.
                if (listener != null) {
                    listener.onBuyNowClick(position);
                }
            }
        });
        // The same root view is added to the container and returned as the page key.
        // isViewFromObject compares against this view, and destroyItem removes it.
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    public interface OnBuyNowClickListener {
        void onBuyNowClick(int position);
    }
}
