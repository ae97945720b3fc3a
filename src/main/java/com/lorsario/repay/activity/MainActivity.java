/*
 * Hosts the four main tabs in a ViewPager under a bottom menu, keeps the menu highlight and the
 * pager in step, and registers the signed-in phone number as the JPush alias. onCreate queues
 * message 1001 with the phone number. onHandleMessage turns that message into a JPush call, and
 * its callback re-queues the same message after a minute on timeout code 6002. onCreate then fills
 * the fragment list, wires the menu and the pager, and starts SyncService. Menu clicks call
 * selectTab and move the pager, and pager swipes call selectTab through the page listener.
 */
package com.lorsario.repay.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.mainfragment.CardManageFragment;
import com.lorsario.repay.activity.mainfragment.HomeFragment_v3;
import com.lorsario.repay.activity.mainfragment.MyAccountFragment;
import com.lorsario.repay.activity.mainfragment.WeiMiFragment;
import com.lorsario.repay.adapter.MainViewPageAdapter;
import com.lorsario.repay.base.HandlerActivity;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.MainActivityBinding;
import com.lorsario.repay.fragment.HomeMenuFragment;
import com.lorsario.repay.service.SyncService;
import com.lorsario.repay.utils.CommUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends HandlerActivity implements View.OnClickListener {
    private MainActivityBinding binding;
    private MainViewPageAdapter pagerAdapter;
    /**
     * These hold the currently highlighted menu views so selectTab can clear them before
     * highlighting the new pair. They must be non-null before the first selectTab call.
     */
    private ImageView selectedIcon;
    private TextView selectedText;

    public List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Runs with JPush's result code. Only 6002 schedules a retry; every other failure code is only
     * logged.
     */
    private final TagAliasCallback aliasCallback = (code, alias, tags) -> {
        switch (code) {
            case 0:
                log("Set tag and alias success");
                break;
            case 6002:
                log("Failed to set alias and tags due to timeout. Try again after 60s.");
                // 1001: set the JPush alias again
                handler.sendMessageDelayed(
                        handler.obtainMessage(1001, alias), 1000 * 60);
                break;
            default:
                log("Failed with errorCode = " + code);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log("onActivityCreated");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Goes through the handler so the first attempt and the timeout retry share one path in
        // onHandleMessage.
        handler.sendMessage(handler.obtainMessage(1001, UserSession.getInstance().getPhone()));
        CommUtil.fullScreen(this);
        // Fragments must be added before bindHandler, which hands this list to the pager adapter.
        addFragments();
        bindHandler();
        startService(new Intent(this, SyncService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The order here fixes the tab indexes used by selectTab and onClick: HomeFragment_v3 is 0,
     * WeiMiFragment 1, CardManageFragment 2 and MyAccountFragment 3.
     */
    private void addFragments() {
        fragments.add(new HomeFragment_v3());
        fragments.add(new WeiMiFragment());
        fragments.add(new CardManageFragment());
        fragments.add(new MyAccountFragment());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    protected void bindHandler() {
        binding.homeBottomMenu.bottomMenuHomeLin.setOnClickListener(this);
        binding.homeBottomMenu.bottomMenuIncomeLin.setOnClickListener(this);
        binding.homeBottomMenu.bottomMenuAddImg.setOnClickListener(this);
        binding.homeBottomMenu.bottomMenuCardLin.setOnClickListener(this);
        binding.homeBottomMenu.bottomMenuMineLin.setOnClickListener(this);
        // Seeded with the home views because selectTab first clears the previous selection.
        selectedIcon = binding.homeBottomMenu.bottomMenuHomeImg;
        selectedText = binding.homeBottomMenu.bottomMenuHomeTxt;
        selectTab(0);
        // The cast relies on fragments having been created as an ArrayList.
        pagerAdapter = new MainViewPageAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) fragments);
        binding.layoutContent.setAdapter(pagerAdapter);
        binding.layoutContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {}

            @Override
            public void onPageSelected(int i) {
                selectTab(i);
                pagerAdapter.getItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back asks for confirmation. Confirming calls closeActivity with an action string,
            // and cancelling does nothing. Returning true stops the default finish.
            new AlertDialog.Builder(this)
                    .setMessage(getStrings(R.string.msg_sure_to_exit))
                    .setNegativeButton(getStrings(R.string.text_cancle), (dialog, which) -> {
                    }).setPositiveButton(
                    getStrings(R.string.text_btn_make_sure), (dialog, which) -> closeActivity("action.exit.allActivity01")
            ).show();

            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                log("Set alias in handler.");
                // msg.obj carries the alias string: either the phone number from onCreate or, on a
                // retry, the alias echoed back by the callback. Tags are passed as null.
                JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, aliasCallback);
                break;
            default:
                log("Unhandled msg - " + msg.what);
        }
    }

    /**
     * An index outside 0 to 3 only clears the old highlight, and selectedIcon and selectedText
     * stay on the views that are now unhighlighted.
     */
    private void selectTab(int i) {
        selectedIcon.setSelected(false);
        selectedText.setSelected(false);
        switch (i) {
            case 0:
                binding.homeBottomMenu.bottomMenuHomeImg.setSelected(true);
                binding.homeBottomMenu.bottomMenuHomeTxt.setSelected(true);
                selectedIcon = binding.homeBottomMenu.bottomMenuHomeImg;
                selectedText = binding.homeBottomMenu.bottomMenuHomeTxt;
                break;
            case 1:
                binding.homeBottomMenu.bottomMenuIncomeImg.setSelected(true);
                binding.homeBottomMenu.bottomMenuIncomeTxt.setSelected(true);
                selectedIcon = binding.homeBottomMenu.bottomMenuIncomeImg;
                selectedText = binding.homeBottomMenu.bottomMenuIncomeTxt;
                break;
            case 2:
                binding.homeBottomMenu.bottomMenuCardImg.setSelected(true);
                binding.homeBottomMenu.bottomMenuCardTxt.setSelected(true);
                selectedIcon = binding.homeBottomMenu.bottomMenuCardImg;
                selectedText = binding.homeBottomMenu.bottomMenuCardTxt;
                break;
            case 3:
                binding.homeBottomMenu.bottomMenuMineImg.setSelected(true);
                binding.homeBottomMenu.bottomMenuMineTxt.setSelected(true);
                selectedIcon = binding.homeBottomMenu.bottomMenuMineImg;
                selectedText = binding.homeBottomMenu.bottomMenuMineTxt;
                break;
            default:
        }
    }

    @Override
    public void onClick(View v) {
        // Defaults to 0, so the home entry and any unlisted id select the first tab.
        int i = 0;
        switch (v.getId()) {
            case R.id.bottomMenuAddImg:
                i = 100;
                break;
            case R.id.bottomMenuCardLin:
                i = 2;
                break;
            case R.id.bottomMenuIncomeLin:
                i = 1;
                break;
            case R.id.bottomMenuMineLin:
                i = 3;
                break;
            default:
        }

        // 100 marks the add button, which opens the menu instead of a tab
        if (100 == i) {
            HomeMenuFragment.newInstance().show(getSupportFragmentManager(), "");
        } else {
            selectTab(i);
            // When the page actually changes, onPageSelected calls selectTab again with the same
            // index, which re-selects the same views.
            binding.layoutContent.setCurrentItem(i);
        }
    }
}
