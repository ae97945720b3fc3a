/*
 * Lists the cards the user has traded with and returns the tapped one to the caller. onCreate
 * inflates the layout and wires a vertical list with its adapter. It then asks the server for the
 * cards using the session's phone and token, and the response replaces the adapter's items.
 * Tapping a card puts it into the intent this screen was started with, under
 * "rechargeCardEntitie", sets RESULT_OK and finishes.
 */
package com.lorsario.repay.activity.repay;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.lorsario.repay.R;
import com.lorsario.repay.adapter.HistoryRechargeCardAdapter;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.ActivityTradeRepayRechargeHistoryCardBinding;
import com.lorsario.repay.entity.RechargeCardEntity;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;

import java.util.List;

/**
 * @Describe 历史交易卡
 */

public class TradeRepayRechargeHistoryCardActivity extends BaseActivity {
    private ActivityTradeRepayRechargeHistoryCardBinding binding;
    /**
     * Created in initViews, which runs before loadHistoryCards, so the response callback has an
     * adapter to fill.
     */
    private HistoryRechargeCardAdapter cardAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trade_card_history);
        initViews();
        loadHistoryCards();
    }

    private void initViews() {
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("历史卡片");

        cardAdapter = new HistoryRechargeCardAdapter();
        binding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.myRecyclerView.setAdapter(cardAdapter);
        // Sending the starting intent back keeps any extras the caller passed in, alongside the
        // chosen card.
        cardAdapter.setOnItemClickListener(entity -> {
            Intent intent = getIntent();
            intent.putExtra("rechargeCardEntitie", entity);

            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void loadHistoryCards() {
        ApiClient.getInstance().getRetrofit().create(UserServices.class)
                .queryAppTradeCard(
                        UserSession.getInstance().getPhone(),
                        UserSession.getInstance().getToken()
                ).compose(ConnectionTransformer.checkNetwork(this)).subscribe(new BaseObserver<List<RechargeCardEntity>>(this, true) {
            @Override
            protected void onHandleSuccess(List<RechargeCardEntity> s, String msg) {
                handleCards(s, msg);
            }

            protected void handleCards(List<RechargeCardEntity> s, String msg) {
                cardAdapter.setItems(s);
            }
        });

    }
}
