/*
 * Shows the signed-in user's account page: avatar, masked phone, real-name status, card number,
 * deposit amount, member level badge and a three-column grid of feature shortcuts. Account data
 * comes from the appMyAccountV3 request. The result is stored in UserSession and shared
 * preferences, and the view is then redrawn from UserSession rather than from the response itself.
 * The request runs on lazy load, on resume, and after a pull-to-refresh gesture. Pull-to-refresh
 * is only allowed while the grid's first item is fully visible. Several shortcuts are gated by
 * isRealNameVerified, and the ClickHandler methods are targets for the layout's data binding.
 */
package com.lorsario.repay.activity.mainfragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorsario.repay.R;
import com.lorsario.repay.databinding.FragmentMyAccountBinding;
import com.lorsario.repay.activity.MainActivity;
import com.lorsario.repay.activity.card.BankCardInfoActivity;
import com.lorsario.repay.activity.grade.MemberCenterActivity;
import com.lorsario.repay.activity.myaccount.AccountActivity;
import com.lorsario.repay.activity.myaccount.ActivationCodeActivity;
import com.lorsario.repay.activity.myaccount.AuthenticationActivity;
import com.lorsario.repay.activity.myaccount.BankAccountActivity;
import com.lorsario.repay.activity.myaccount.PersonalInformationActivity;
import com.lorsario.repay.activity.myaccount.SetActivity;
import com.lorsario.repay.activity.myaccount.TradeRecordActivity;
import com.lorsario.repay.activity.withdraw.DepositWithdrawListActivity;
import com.lorsario.repay.activity.withdraw.WithdrawRecordActivity;
import com.lorsario.repay.adapter.HomeIconAdapter;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.BaseFragment;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.network.lifecycle.DisposableManager;
import com.lorsario.repay.entity.Account;
import com.lorsario.repay.entity.IconEntity;
import com.lorsario.repay.entity.UserLevel;
import com.lorsario.repay.utils.CommUtil;
import com.braveno.credittest.util.LogUtil;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.repay.utils.SPUtils;
import com.lorsario.repay.widgets.DividerGridItemDecoration;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class MyAccountFragment extends BaseFragment {

    private FragmentMyAccountBinding binding;
    private View           rootView;
    /**
     * Set in onAttachContext and used as the Context for intents, toasts, Glide, the network
     * observer and the grid's layout manager.
     */
    private MainActivity                 activity;
    /**
     * Besides holding the adapter, a null value marks the first run of initIconGrid, so the
     * divider decoration is added only once.
     */
    private HomeIconAdapter              iconAdapter;
    private List<IconEntity>             iconEntities;
    private AccountUpdateReceiver        accountReceiver;
    /** RecyclerView是否滑动到了顶部 */
    private boolean                      atTop = true;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so returning to this fragment
        // reuses the same binding and widgets instead of inflating again.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_account, container, false);
            binding.setHandler(new ClickHandler());
            // The binding sets only the avatar and auth clicks; the account block opens the account,
            // the grade badge the member centre.
            binding.accountLayout.setOnClickListener(v -> new ClickHandler().onAccountClick(v));
            binding.memberGradeImg.setOnClickListener(v -> new ClickHandler().onMemberGradeClick(v));
            rootView = binding.getRoot();
        } else {
            // A View can have only one parent, and adding the cached root to a new container while
            // it is still attached to the old one throws IllegalStateException.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.logDebug("MyAccountFragment", "onActivityCreated");
        // A new receiver is registered on each onActivityCreated run; onDestroyView unregisters
        // it, which keeps registrations paired with view lifetimes.
        accountReceiver = new AccountUpdateReceiver();
        IntentFilter intentFilter = new IntentFilter("repayaction_update_account");
        intentFilter.addAction("repayaction_update_auth");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(accountReceiver, intentFilter);

        initViews();
    }

    @Override
    protected void onLazyLoad() {
        LogUtil.logDebug("当前页面MyAccountFragment", "onGetData");
        // Refreshes when the session is not locked, or when it is locked and verified. saveAccount
        // sets locked to true and verified to false, so after one successful load further lazy
        // loads skip the request until the verified flag is set true again.
        if (!UserSession.getInstance().isLocked()) {
            refresh();
        } else if (UserSession.getInstance().isVerified()) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same rule as onLazyLoad except the unlocked case: a resume triggers the request
        // only for a locked session whose verified flag is true.
        if (UserSession.getInstance().isLocked()) {
            if (UserSession.getInstance().isVerified()) {
                refresh();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.logDebug("当前页面" + "MyAccountFragment", "onPause");
        // Runs on every pause, so a request that is still pending when the user leaves is cleared
        // under the "myAccount" key.
        DisposableManager.getInstance().dispose("myAccount");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(accountReceiver);
    }

    private void initViews() {
        // Passing this fragment lets the pull header keep its last-update time per fragment.
        binding.ptrFrame.setLastUpdateTimeRelateObject(this);
        binding.ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {

                // The request starts 1500 ms after the gesture. Both success and error call
                // refreshComplete, so the header does not stay stuck open if the call fails.
                ptrFrameLayout.postDelayed(() -> requestAccountInfo(), 1500);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Deciding from atTop prevents the pull gesture from hijacking an upward scroll
                // while the grid is scrolled down.
                return atTop;
            }
        });
        binding.myRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    // GridLayoutManager extends LinearLayoutManager, so this branch handles the
                    // grid. Index 0 is returned only when the first cell is fully visible; a
                    // partly hidden top row gives a larger index or -1, which both count as not at
                    // top.
                    int topPosition = ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition();
                    if (topPosition == 0) {//list滑动到顶部
                        atTop = true;
                    } else {//list没有滑动到顶部
                        atTop = false;
                    }
                }
            }
        });

        // The avatar and account fields are drawn from whatever UserSession already holds, so
        // previously loaded data shows before any new request returns.
        loadAvatar();
        bindAccountInfo();
        initIconGrid();
    }

    /**初始化功能选项*/
    private void initIconGrid() {
        iconEntities = new ArrayList<>();
        // The display names are also the dispatch keys in onIconClick, so renaming one here
        // without changing the matching equals check makes that tile do nothing.
        iconEntities.add(new IconEntity("结算卡", "ic_account_card"));
        iconEntities.add(new IconEntity("会员等级", "ic_member_grade"));
        iconEntities.add(new IconEntity("激活码", "ic_activity_code"));
        iconEntities.add(new IconEntity("保证金提现", "ic_deposition_withdraw"));
        iconEntities.add(new IconEntity("算一算", "ic_calculite"));
        iconEntities.add(new IconEntity("设置", "ic_set"));

        // Three columns, so the six entries fill two rows.
        GridLayoutManager layout = new GridLayoutManager(activity, 3);
        binding.myRecyclerView.setLayoutManager(layout);
        if (iconAdapter == null) {
            binding.myRecyclerView.addItemDecoration(new DividerGridItemDecoration(activity));
        }
        iconAdapter = new HomeIconAdapter();
        binding.myRecyclerView.setAdapter(iconAdapter);
        iconAdapter.setItems(iconEntities);
        // The lambda captures this fragment, and each tap is routed through onIconClick with the
        // tapped entity.
        iconAdapter.setOnItemClickListener(iconEntity -> onIconClick(iconEntity));
    }

    private void onIconClick(IconEntity iconEntity) {
        if (iconEntity != null) {
            String name = iconEntity.getName();
            // The settlement card, activation code and deposit withdrawal tiles open their screens
            // only when isRealNameVerified is true, and otherwise show a toast asking for
            // real-name verification. The member level and calculator tiles only show a toast, and
            // settings always opens.
            if (name.equals("结算卡")) {
                if (isRealNameVerified()) {
                    startActivity(new Intent(getActivity(), BankCardInfoActivity.class));
                } else {
                    Toast.makeText(activity, "请完成实名认证", Toast.LENGTH_SHORT).show();
                }
            } else if (name.equals("会员等级")) {
                Toast.makeText(activity, "活动已结束!", Toast.LENGTH_SHORT).show();
            } else if (name.equals("激活码")) {
                if (isRealNameVerified()) {
                    startActivity(new Intent(activity, ActivationCodeActivity.class));
                } else {
                    Toast.makeText(activity, "请完成实名认证", Toast.LENGTH_SHORT).show();
                }
            } else if (name.equals("保证金提现")) {
                if (isRealNameVerified()) {
                    startActivity(new Intent(activity, DepositWithdrawListActivity.class));
                } else {
                    Toast.makeText(activity, "请完成实名认证", Toast.LENGTH_SHORT).show();
                }
            } else if (name.equals("算一算")) {
                Toast.makeText(activity, "敬请期待", Toast.LENGTH_SHORT).show();
            } else if (name.equals("设置")) {
                startActivity(new Intent(activity, SetActivity.class));
            }
        }
    }

    /**
     * Public entry point that runs the same request the lifecycle callbacks and pull-to-refresh
     * use.
     */
    public void refresh() {
        requestAccountInfo();
    }

    /**
     * An inner class, so each method can start activities through the fragment and reuse
     * isRealNameVerified.
     */
    public class ClickHandler {

        public void onAvatorClick(View view) {
            startActivity(new Intent(activity, PersonalInformationActivity.class));
        }

        public void onSetClick(View view) {
            startActivity(new Intent(activity, SetActivity.class));
        }

        public void onMemberGradeClick(View view) {
            startActivity(new Intent(activity, MemberCenterActivity.class));
        }

        public void onAuthClick(View view) {
            startActivity(new Intent(activity, AuthenticationActivity.class));
        }

        public void onAccountClick(View view) {
            if (isRealNameVerified()) {
                startActivity(new Intent(activity, AccountActivity.class));
            } else {
                Toast.makeText(activity, "请完成实名认证", Toast.LENGTH_SHORT).show();
            }
        }

        public void onDepositWithdrawClick(View view) {
            if (isRealNameVerified()) {
                startActivity(new Intent(activity, DepositWithdrawListActivity.class));
            } else {
                Toast.makeText(activity, "请完成实名认证", Toast.LENGTH_SHORT).show();
            }
        }

        public void onBankAccountClick(View view) {
            if (isRealNameVerified()) {
                startActivity(new Intent(activity, BankAccountActivity.class));
            } else {
                Toast.makeText(activity, "请完成实名认证", Toast.LENGTH_SHORT).show();
            }
        }

        public void onTradeRecordClick(View view) {
            startActivity(new Intent(activity, TradeRecordActivity.class));
        }

        public void onWithdrawRecordClick(View view) {
            startActivity(new Intent(activity, WithdrawRecordActivity.class));
        }

        public void onActivationCodeClick(View view) {
            if (isRealNameVerified()) {
                startActivity(new Intent(activity, ActivationCodeActivity.class));
            } else {
                Toast.makeText(activity, "请完成实名认证", Toast.LENGTH_SHORT).show();
            }
        }

        // fragment_my_account1 binds these two; the app has no invite or coupon screen behind them.
        public void onInviteClick(View view) {
        }

        public void onCouponClick(View view) {
        }

    }

    @Override
    protected void onAttachContext(Context context) {
        // The host must be MainActivity; attaching to any other context makes this cast throw
        // ClassCastException.
        this.activity = (MainActivity) context;
    }

    private void requestAccountInfo() {
        // The phone and token are read from UserSession at call time, and checkNetwork(activity)
        // is applied before subscribing.
        ApiClient.getInstance().getRetrofit().create(UserServices.class)
                .appMyAccountV3(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(activity))
                .subscribe(new BaseObserver<Account>(activity, "MyAccountFragment_myAccount", true) {
                    @Override
                    protected void onHandleSuccess(Account account, String resultCode) {
                        // The header is closed before the data is saved and drawn, so the spinner
                        // stops even if drawing fails later.
                        binding.ptrFrame.refreshComplete();
                        // Storing first matters because loadAvatar and bindAccountInfo read from
                        // UserSession, not from the response object.
                        saveAccount(account);
                        loadAvatar();
                        bindAccountInfo();
                    }

                    @Override
                    protected void onHandleError(Throwable throwable) {
                        super.onHandleError(throwable);
                        binding.ptrFrame.refreshComplete();
                    }
                });
    }

    /**保存account对象*/
    private void saveAccount(Account account) {
        // The avatar path is also kept in shared preferences under "avator_url", beside the
        // in-memory account.
        SPUtils.put(activity, "avator_url", account.getImagePath());
        UserSession.getInstance().setAccount(account);
        // Setting locked to true and verified to false is what stops later onLazyLoad and onResume
        // calls from repeating the request.
        UserSession.getInstance().setLocked(true);
        UserSession.getInstance().setVerified(false);
    }

    /**判断账户是否实名认证*/
    private boolean isRealNameVerified() {
        // Only the exact code "02" counts as verified. For example, an account with attestation
        // "04" or "01", or with an empty value or no account at all, returns false.
        return UserSession.getInstance().getAccount() != null && !TextUtils.isEmpty(UserSession.getInstance().getAccount().getAttestation())
                && UserSession.getInstance().getAccount().getAttestation().equals("02");
    }

    /**加载头像*/
    private void loadAvatar() {
        if (UserSession.getInstance().getAccount() != null) {
            // When the image path fails to load, the default avatar mipmap is shown; with no
            // account nothing is loaded and the old image stays.
            Glide.with(activity)
                    .load(UserSession.getInstance().getAccount().getImagePath())
                    .error(R.mipmap.ic_default_avator)
                    .into(binding.avatarImage);
        }
    }

    /**绑定账户信息*/
    private void bindAccountInfo() {
        Account account = UserSession.getInstance().getAccount();
        if (account != null) {
            // The phone number comes from UserSession, not from the Account object, and is passed
            // through hidPhoneNo before display.
            binding.accountTv.setText(CommUtil.hidPhoneNo(UserSession.getInstance().getPhone()));
            if (TextUtils.isEmpty(account.getName())) {
                binding.nameTv.setVisibility(View.GONE);
            } else {
                binding.nameTv.setVisibility(View.VISIBLE);
                binding.nameTv.setText(account.getName());
            }

            if (isRealNameVerified()) {
                binding.authButton.setText("已认证");
            } else {
                // This overrides the visibility set just above, so a name is only ever shown for a
                // verified account. Any attestation other than "02", "04" or "01", including null,
                // shows "认证失败" (verification failed).
                binding.nameTv.setVisibility(View.GONE);
                if ("04".equals(account.getAttestation())) {
                    binding.authButton.setText("认证中");
                } else if ("01".equals(account.getAttestation())) {
                    binding.authButton.setText("请认证");
                } else {
                    binding.authButton.setText("认证失败");
                }
            }

            // An empty or null card number is shown as "0".
            binding.cardNoTv.setText(TextUtils.isEmpty(account.getCardNo()) ? "0" : account.getCardNo());

            // The deposit amount is formatted by centToYuanWithMark before display.
            binding.assureMoney.setText(MoneyFormatUtil.centToYuanWithMark(account.getAssureMoney()));

            //显示用户等级
            UserLevel level = account.getUserLevel();
            if (level != null) {
                // Zero is the no-match marker: a level type other than "1" to "4" leaves the badge
                // image unchanged. For example, type "3" selects ic_vip3 and then is set.
                int resId = 0;
                if (level.getType().equals("1")) {
                    resId = R.mipmap.ic_vip1;
                }
                if (level.getType().equals("2")) {
                    resId = R.mipmap.ic_vip2;
                }
                if (level.getType().equals("3")) {
                    resId = R.mipmap.ic_vip3;
                }
                if (level.getType().equals("4")) {
                    resId = R.mipmap.ic_vip4;
                }
                if (resId != 0) {
                    binding.memberGradeImg.setImageResource(resId);
                }
            }

        }
    }

    /**账户信息更新广播接受者*/
    class AccountUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both actions only write a debug log; the screen itself is updated through the
            // refresh() and lifecycle request paths.
            String action = intent.getAction();
            if ("repayaction_update_account".equals(action)) {
                LogUtil.logDebug("MyAccountFragment", "账户信息已更新");
            } else if ("repayaction_update_auth".equals(action)) {
                LogUtil.logDebug("MyAccountFragment", "实名认证信息已更新");
            }
        }
    }

}
