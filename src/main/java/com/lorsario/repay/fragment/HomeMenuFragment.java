/*
 * Full-width menu dialog anchored to the bottom of the screen, with four grids of four columns:
 * repay, withdraw, banking services and income. onCreateDialog inflates the layout and sizes the
 * window, then initData fills fixed item lists and initViews binds each list to its own
 * HomeMenuAdapter. The banking list starts empty and is refilled from the server on every
 * onResume. Taps on the fixed grids are routed by item name through onMenuItemClick, partly
 * through openRepayTarget, which proceeds only for a real-name verified user. Banking taps go
 * through openIndexItem by index id.
 */
package com.lorsario.repay.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.HomeMenuLayoutBinding;
import com.lorsario.repay.activity.income.IncomeActivity;
import com.lorsario.repay.activity.repay.CardPlanListActivity;
import com.lorsario.repay.activity.repay.RepayCreditcardListActivity;
import com.lorsario.repay.activity.shop.ShopActivity;
import com.lorsario.repay.activity.web.WebActivity2;
import com.lorsario.repay.activity.withdraw.AllWithdrawRecordActivity;
import com.lorsario.repay.activity.withdraw.DepositWithdrawListActivity;
import com.lorsario.repay.activity.withdraw.WithdrawActivityV3;
import com.lorsario.repay.adapter.HomeMenuAdapter;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.entity.ChannelConfig;
import com.lorsario.repay.entity.IconEntity;
import com.braveno.credittest.BravenoWebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeMenuFragment extends DialogFragment {
    private HomeMenuLayoutBinding binding;
    /**
     * One adapter per grid. bankAdapter is a field because loadBankingServers pushes new items
     * into it after each response.
     */
    private HomeMenuAdapter topAdapter, withdrawAdapter, bankAdapter, incomeAdapter;
    /**
     * bankingServers is the same list object that was handed to bankAdapter, so the network
     * callback refills it in place instead of replacing it.
     */
    private List<IconEntity> repayItems, bankingServers, incomeItems, withdrawItems;
    /**
     * Set in onAttach and used as the context for every intent, toast and network call in this
     * class.
     */
    private Context context;

    public static HomeMenuFragment newInstance() {
        HomeMenuFragment fragment = new HomeMenuFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the root is set directly as the dialog's content
        // view, not returned from onCreateView.
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.home_menu_layout, null, false);
        Dialog dialog = new Dialog(getActivity(), R.style.style_dialog);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//可设置dialog的位置
        window.getDecorView().setPadding(0, 0, 0, 0); //消除边距
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度充满屏幕
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // Order matters: initViews hands the lists created by initData to the adapters, so running
        // it first would pass null lists.
        initData();
        initViews();
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this menu reloads the banking grid from the
        // server.
        loadBankingServers();
    }

    private void initData() {
        repayItems = new ArrayList<>();
        // These labels double as routing keys. onMenuItemClick and openRepayTarget compare names
        // against these exact strings, so a changed label must be changed in all three places.
        repayItems.add(new IconEntity("还款", "ic_repay"));
        repayItems.add(new IconEntity("计划列表", "ic_plan_list"));
        repayItems.add(new IconEntity("超级还款", "supper_pay"));

        withdrawItems = new ArrayList<>();
        withdrawItems.add(new IconEntity("余额提现", "ic_banlance_withdraw"));
        withdrawItems.add(new IconEntity("保证金提现", "ic_deposit_withdraw"));
        withdrawItems.add(new IconEntity("收益提现", "ic_income_withdraw"));
        withdrawItems.add(new IconEntity("提现记录", "ic_withdraw_record"));

        // Left empty here and filled by loadBankingServers.
        bankingServers = new ArrayList<>();

        incomeItems = new ArrayList<>();
        incomeItems.add(new IconEntity("收益", "ic_myincome"));
    }

    private void initViews() {
        binding.closeImg.setOnClickListener(v -> this.dismiss());
        // Each grid has four columns, so the four withdraw items fill one row and the three repay
        // items leave one cell empty.
        GridLayoutManager topLayoutManager = new GridLayoutManager(getActivity(), 4);
        topAdapter = new HomeMenuAdapter();
        binding.planRecycleView.setLayoutManager(topLayoutManager);
        binding.planRecycleView.setAdapter(topAdapter);
        topAdapter.setItems(repayItems);
        topAdapter.setOnItemClickListener(item -> onMenuItemClick(item));

        GridLayoutManager withdrawLayoutManager = new GridLayoutManager(getActivity(), 4);
        withdrawAdapter = new HomeMenuAdapter();
        binding.withDrawRecycleView.setLayoutManager(withdrawLayoutManager);
        binding.withDrawRecycleView.setAdapter(withdrawAdapter);
        withdrawAdapter.setItems(withdrawItems);
        withdrawAdapter.setOnItemClickListener(item -> onMenuItemClick(item));

        GridLayoutManager bankLayoutManager = new GridLayoutManager(getActivity(), 4);
        bankAdapter = new HomeMenuAdapter();
        binding.bankingServersRecycleView.setLayoutManager(bankLayoutManager);
        binding.bankingServersRecycleView.setAdapter(bankAdapter);
        bankAdapter.setItems(bankingServers);
        // Banking items come from the server and are routed by index id in openIndexItem instead
        // of by name.
        bankAdapter.setOnItemClickListener(item -> openIndexItem(item));

        GridLayoutManager incomeLayoutManager = new GridLayoutManager(getActivity(), 4);
        incomeAdapter = new HomeMenuAdapter();
        binding.incomeRecycleView.setLayoutManager(incomeLayoutManager);
        binding.incomeRecycleView.setAdapter(incomeAdapter);
        incomeAdapter.setItems(incomeItems);
        incomeAdapter.setOnItemClickListener(item -> onMenuItemClick(item));
    }

    private void openIndexItem(IconEntity item) {
        // Index id "200" opens the shop screen. Any other id opens WebActivity2 with the id and
        // the name as extras. equals is called on getIndexId's result, so it must not be null.
        if (item.getIndexId().equals("200")) {
            startActivity(new Intent(context, ShopActivity.class));
        } else {
            Intent intent = new Intent();
            intent.putExtra("indexId", item.getIndexId());
            intent.putExtra("title", item.getName());
            intent.setClass(context, WebActivity2.class);
            startActivity(intent);
        }
        this.dismiss();
    }

    /**
     * Repay and the three withdraw kinds go through openRepayTarget's verification check. Plan
     * list, withdraw record and income open directly and close the menu. Super repay queries the
     * channel config first. A name matching none of these does nothing and the menu stays open.
     */
    private void onMenuItemClick(IconEntity item) {
        String name = item.getName();
        if (name.equals("还款")) {
            openRepayTarget(name);
        } else if (name.equals("计划列表")) {
            Intent intent = new Intent();
            intent.putExtra("creditCardId", "");
            intent.setClass(context, CardPlanListActivity.class);
            startActivity(intent);
            this.dismiss();
        } else if (name.equals("超级还款")) {
            // There is no dismiss on this branch, so the menu stays open while the config request
            // runs and after it ends.
            loadChannelConfig();
        } else if (name.equals("余额提现")) {
            openRepayTarget(name);
        } else if (name.equals("保证金提现")) {
            openRepayTarget(name);
        } else if (name.equals("收益提现")) {
            openRepayTarget(name);
        } else if (name.equals("提现记录")) {
            Intent intent = new Intent();
            intent.setClass(context, AllWithdrawRecordActivity.class);
            startActivity(intent);
            this.dismiss();
        } else if (name.equals("收益")) {
            Intent intent = new Intent();
            intent.setClass(context, IncomeActivity.class);
            startActivity(intent);
            this.dismiss();
        }
    }


    private void loadChannelConfig() {
        // Queries the channel config with the session phone, the session token and a fixed channel
        // code. The network-check transformer is applied before subscribing.
        ApiClient.getInstance().getRetrofit().create(UserServices.class)
                .queryChannelConfig(UserSession.getInstance().getPhone(),
                        UserSession.getInstance().getToken(),
                        "WEIMI")
                .compose(ConnectionTransformer.checkNetwork(context))
                .subscribe(new BaseObserver<ChannelConfig>(context, "queryChannelConfig", true) {

                    @Override
                    protected void onHandleSuccess(ChannelConfig data, String msg) {
                        handleChannelConfig(data, msg);
                    }

                    protected void handleChannelConfig(ChannelConfig data, String msg) {
                        // Status "0" opens the web page for the returned channel; any other status
                        // shows a short toast. equals is called on the status, so it must not be
                        // null.
                        if (data.getStatus().equals("0")) {
                            openBravenoWeb(data);
                        } else {
                            Toast.makeText(context, "暂不可用。", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                    }
                });
    }

    /**
     * Starts the web view activity with the channel URL from the response, the session token and
     * an empty JSON object as extras.
     */
    private void openBravenoWeb(ChannelConfig data) {
        String activityUrl = "https://api.braveno.com/h5/BZBmicrofinance/bangnihuan/bangnihuanIndex.html";
        activityUrl += "?access_org=" + "YOUR_ACCESS_ORG" + "&"
                + "access_org_app=" + "YOUR_ACCESS_ORG_APP";
        JSONObject extraJsonObj = new JSONObject();
        BravenoWebViewActivity.loadWeb(context,
                data.getChannelUrl(),
                UserSession.getInstance().getToken(),
                extraJsonObj);
    }

    /**
     * Fetches the banking service items for the session user. Each success replaces what the
     * banking grid shows.
     */
    private void loadBankingServers() {
        ApiClient.getInstance().getRetrofit().create(UserServices.class)
                .getBankingServers(UserSession.getInstance().getPhone(),
                        UserSession.getInstance().getToken()
                )
                .compose(ConnectionTransformer.checkNetwork(context))
                .subscribe(new BaseObserver<List<IconEntity>>(context, true) {

                    @Override
                    protected void onHandleSuccess(List<IconEntity> data, String msg) {
                        handleBankingServers(data, msg);
                    }

                    protected void handleBankingServers(List<IconEntity> data, String msg) {
                        // Clearing and then calling addAll keeps the list instance that initViews
                        // gave the adapter, and setItems is called so the adapter redraws. An
                        // empty response leaves the grid empty.
                        bankingServers.clear();
                        bankingServers.addAll(data);
                        bankAdapter.setItems(bankingServers);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                    }
                });
    }

    /**
     * Does nothing, and leaves the menu open, unless isRealNameVerified returns true. Balance and
     * income withdrawals both open WithdrawActivityV3 and differ only in the withrawType extra:
     * "1" for balance, "2" for income.
     */
    private void openRepayTarget(String name) {
        if (UserSession.isRealNameVerified(getActivity())) {
            if (name.equals("还款")) {
                Intent intent = new Intent();
                intent.setClass(context, RepayCreditcardListActivity.class);
                startActivity(intent);
            } else if (name.equals("余额提现")) {
                Intent intent = new Intent(context, WithdrawActivityV3.class);
                intent.putExtra("withrawType", "1");
                startActivity(intent);
            } else if (name.equals("保证金提现")) {
                Intent intent = new Intent(context, DepositWithdrawListActivity.class);
                startActivity(intent);
            } else if (name.equals("收益提现")) {
                Intent intent = new Intent(context, WithdrawActivityV3.class);
                intent.putExtra("withrawType", "2");
                startActivity(intent);
            }
            // Runs for every verified call, including a name that matched no branch.
            this.dismiss();
        }
    }
}
