/*
 * Shows the trade card history layout and nothing more; it loads no data and handles no input.
 */
package com.lorsario.repay.activity.repay;

import android.os.Bundle;

import com.lorsario.repay.R;
import com.lorsario.repay.base.BaseActivity;

public class TradeCardHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_card_history);
    }
}
