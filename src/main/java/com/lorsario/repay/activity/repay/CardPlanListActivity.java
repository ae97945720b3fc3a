/*
 * Hosts a PlanFragment for the card id received as "creditCardId", under a "还款计划" title bar, and
 * marks the user session as notified.
 */
package com.lorsario.repay.activity.repay;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.mainfragment.PlanFragment;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;

public class CardPlanListActivity extends BaseActivity
{
    private String creditCardId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_plan_list);
        initPlanFragment();
    }

    private void initPlanFragment()
    {
        this.creditCardId = getIntent().getStringExtra("creditCardId");
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("还款计划");
        UserSession.getInstance().setNotified(true);

        FragmentManager manager = getSupportFragmentManager();
        // If the container already holds a fragment, as after the activity is recreated, no second
        // PlanFragment is added and the existing one stays.
        if (manager.findFragmentById(R.id.fragment) != null)
        {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        PlanFragment fragment = PlanFragment.newInstance(this.creditCardId);
        transaction.add(R.id.fragment, fragment);
        transaction.show(fragment);
        transaction.commit();
    }
}
