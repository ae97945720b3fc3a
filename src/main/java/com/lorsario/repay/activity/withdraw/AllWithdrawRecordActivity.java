/*
 * Shows withdrawal records as four tabbed pages: DepositRecordFragment, IncomeRecordFragment,
 * BalanceRecordFragment and BandcardRecordFragment, in that order. initViews sets the title bar
 * and fills the fragment list. It wraps the list in a RecordPagerAdapter on the support fragment
 * manager, then links the tab layout to the view pager so each tab follows a page.
 */
package com.lorsario.repay.activity.withdraw;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.AllWithdrawRecordActivityBinding;
import com.lorsario.repay.activity.withdraw.fragment.BalanceRecordFragment;
import com.lorsario.repay.activity.withdraw.fragment.BandcardRecordFragment;
import com.lorsario.repay.activity.withdraw.fragment.DepositRecordFragment;
import com.lorsario.repay.activity.withdraw.fragment.IncomeRecordFragment;
import com.lorsario.repay.adapter.RecordPagerAdapter;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;

import java.util.ArrayList;
import java.util.List;

public class AllWithdrawRecordActivity extends BaseActivity {

    private AllWithdrawRecordActivityBinding binding;
    private RecordPagerAdapter pagerAdapter;

    /**
     * The order of this list is the page and tab order; the list is public and is filled once in
     * initViews.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_all_withdraw_record);
        initViews();
    }

    private void initViews() {
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("提现记录");
        fragments.add(new DepositRecordFragment());
        fragments.add(new IncomeRecordFragment());
        fragments.add(new BalanceRecordFragment());
        fragments.add(new BandcardRecordFragment());
        pagerAdapter = new RecordPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // This runs after setAdapter, so the tabs are built from the adapter's pages.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

}
