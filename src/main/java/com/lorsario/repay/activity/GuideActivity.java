/*
 * Shows a four-page swipeable intro and leaves for login when the user taps the intro image or
 * moves past the last page. onCreate binds the layout, goes full screen, wires the listeners and
 * then fills the indicator view with the page drawables. goToLogin writes first_time_open as false
 * to shared preferences, then starts LoginActivity and finishes this screen.
 */
package com.lorsario.repay.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.account.LoginActivity;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.databinding.GuideActivityBinding;
import com.lorsario.repay.utils.CommUtil;
import com.lorsario.repay.utils.SPUtils;

public class GuideActivity extends BaseActivity {
    private GuideActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guide);
        CommUtil.fullScreen(this);
        bindListeners();
        setupBanner();
    }

    public void bindListeners() {
        // This click and a swipe past the last page go to login, which clears first_time_open.
        // Back leaves it true, so StartActivity opens the guide again next launch.
        binding.guideIntroImg.setOnClickListener(v -> {
            goToLogin();
        });

        // The listener receives the previous and current page index. Equal indexes are treated as
        // moving past the end. A step forward by one fades the intro image in over 500 ms. Any
        // other change, such as going back, hides the image.
        binding.guideIndicateView.setOnItemChangeListener((preIdx, curIdx) -> {
            if (preIdx == curIdx) {
                binding.guideIntroImg.setVisibility(View.GONE);
                goToLogin();
            } else if (preIdx == curIdx - 1) {
                AnimationSet animationSet = new AnimationSet(true);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(500);
                animationSet.addAnimation(alphaAnimation);
                binding.guideIntroImg.startAnimation(animationSet);
                binding.guideIntroImg.setVisibility(View.VISIBLE);
            } else {
                binding.guideIntroImg.setVisibility(View.GONE);
            }
        });
    }

    public void setupBanner() {
        // Pages appear in the order of this array, and the indicator view is styled and shown only
        // after the drawables are set.
        Integer[] data = {R.mipmap.guide_page1, R.mipmap.guide_page2, R.mipmap.guide_page3, R.mipmap.guide_page4};
        binding.guideIndicateView.setupLayoutByDrawable(data);
        binding.guideIndicateView.setIndicateStyle(1);
        binding.guideIndicateView.show();
    }

    public void goToLogin() {
        // Written before navigating so that later launches of StartActivity route straight to
        // login.
        SPUtils.put(this, "first_time_open", false);
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

}
