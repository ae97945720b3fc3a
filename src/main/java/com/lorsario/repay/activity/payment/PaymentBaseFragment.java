/*
 * Base for payment pages: onCreateView inflates a shared frame, and setContent puts a subclass's
 * view into its base_content container at a fixed height. setContent relies on onCreateView having
 * run, since the container is only found there.
 */
package com.lorsario.repay.activity.payment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorsario.repay.R;
import com.lorsario.repay.app.ScreenSize;

/**
 * 封装统一的界面拉出对话框
 */

public class PaymentBaseFragment extends Fragment {

    // 内容容器
    protected View contentView;
    private RelativeLayout contentContainer;
    protected LayoutInflater inflater;
    /**
     * Three fifths of the screen height; e.g. 1920 px gives 1152 px.
     */
    protected int  contentHeight = ScreenSize.height * 3 / 5;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated without a parent; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.payment_base_layout, null);
        contentContainer = view.findViewById(R.id.base_content);
        return view;
    }

    protected void setContent(View contentView) {
        this.contentView = contentView;
        // Clears any earlier content, so each call leaves exactly one child in the container.
        if (contentContainer.getChildCount() > 0) {
            contentContainer.removeAllViews();
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight);
        contentContainer.addView(contentView, layoutParams);
    }
}
