/*
 * Binds a GradeMemberAdapter over the given entities to the view's vp_ad pager at construction.
 * Later lists go through the adapter's updateEntities, and setCurrentGrade moves the pager to a
 * page index.
 */
package com.lorsario.repay.widgets;

import android.content.Context;
import android.view.View;
import android.support.v4.view.ViewPager;

import com.lorsario.repay.R;
import com.lorsario.repay.adapter.GradeMemberAdapter;
import com.quarolix.membergradeview.GradeEntity;

import java.util.List;

/**
 * The member grades as pages of the pager vp_ad inside the given view, through
 * GradeMemberAdapter; a page's buy button reports its position.
 */
public class MemberGradeHelper {

    public interface OnGradeClickListener {
        void onGradeClick(int position);
    }

    private final ViewPager pager;
    private final GradeMemberAdapter adapter;

    public MemberGradeHelper(Context context, View view, List<GradeEntity> entities) {
        pager = view.findViewById(R.id.vp_ad);
        adapter = new GradeMemberAdapter(context, entities);
        pager.setAdapter(adapter);
    }

    public void setGradeEntities(List<GradeEntity> entities) {
        adapter.updateEntities(entities);
    }

    public void setCurrentGrade(int position) {
        pager.setCurrentItem(position);
    }

    public void setOnGradeClickListener(OnGradeClickListener listener) {
        // A method reference turns this helper's listener into the adapter's buy-now callback. The
        // adapter decides when it fires and which position it passes.
        adapter.setOnBuyNowClickListener(listener::onGradeClick);
    }
}
