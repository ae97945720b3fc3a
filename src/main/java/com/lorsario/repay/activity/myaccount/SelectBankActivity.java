/*
 * Hosts SelectBankFragment under a choose-bank title. The fragment is added to the
 * bankListfragment container only when that container is empty, so a recreated activity keeps its
 * restored fragment rather than adding a second one.
 */
package com.lorsario.repay.activity.myaccount;

import android.os.Bundle;
import android.view.WindowManager;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.myaccount.fragment.SelectBankFragment;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;

public class SelectBankActivity extends BaseActivity {

  private TitleBar2 titleBar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_bank);
    initViews();

    // Keeps the soft keyboard closed when the screen opens.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

  }

  protected void initViews() {
    titleBar = new TitleBar2(this);
    titleBar.setTitle("选择银行");

    if (getSupportFragmentManager().findFragmentById(R.id.bankListfragment) == null) {
      getSupportFragmentManager().beginTransaction().add(R.id.bankListfragment, new SelectBankFragment()).commit();
    }
  }
}
