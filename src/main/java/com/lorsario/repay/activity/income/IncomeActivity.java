package com.lorsario.repay.activity.income;

import android.os.Bundle;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.mainfragment.IncomeFragment;
import com.lorsario.repay.base.BaseActivity;

public class IncomeActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);
        // Places IncomeFragment in the myIncome container. The add runs only when savedInstanceState
        // is null; on recreation the restored fragment is kept.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.myIncome, new IncomeFragment()).commit();
    }
}
