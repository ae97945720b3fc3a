/*
 * Shows the signed-in user's account totals from the account cached in UserSession, then reloads
 * them from the server. onCreate builds the layout and paints any cached amounts at once. onResume
 * and pull-to-refresh fetch a fresh account, store it in the session and repaint. Each entry
 * button must first pass checkCanProceed, which needs the attestation value "02" and a bound scan
 * code, before it opens the recharge, withdrawal or income screens.
 */
package com.lorsario.repay.activity.myaccount;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.repay.RepayChargeActivity;
import com.lorsario.repay.activity.withdraw.WithdrawActivityV3;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.ActivityAccountBinding;
import com.lorsario.repay.entity.Account;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.lorsario.repay.utils.SPUtils;
import com.braveno.credittest.util.ToastDialogUtils;

import java.math.BigDecimal;

/**
 * @Description: 我的账户
 */

public class AccountActivity extends BaseActivity {

    /**
     * Set in onCreate before initView runs, so initView and every later handler can use it.
     */
    private ActivityAccountBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_account);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads only when the session is flagged verified. saveAccountInfo clears that flag
        // after each load, so plain resumes reuse the cached account until something sets it
        // again, such as a successful real-name submission.
        if (UserSession.getInstance().isVerified()) {
            loadAccount();
        }
    }

    protected void initView() {
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle(getStrings(R.string.text_my_account));

        //刷新
        binding.swipeRefresh.setOnRefreshListener(() -> {
            // Pull-to-refresh runs the same load. Both the success and error callbacks stop the
            // spinner.
            loadAccount();
        });
        binding.swipeRefresh.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Paints whatever account the session already holds, so the screen is filled while
        // loadAccount runs. Nothing is painted when the session has no account.
        showAccountAmounts();
    }

    /**
     * 充值
     *
     * @param view
     */
    public void onRechargeClick(View view) {
        if (checkCanProceed()) {
            startActivity(new Intent(this, RepayChargeActivity.class));
        }
    }

    /**
     * 充值提现
     *
     * @param view
     */
    public void onWithDrawClick(View view) {
        if (checkCanProceed()) {
            Intent intent = new Intent(this, WithdrawActivityV3.class);
            // "1" marks the withdrawal started from this handler, while the income withdrawal
            // below sends "2". Both use the key spelled "withrawType", and the withdrawal screen
            // must read that same spelling.
            intent.putExtra("withrawType", "1");
            startActivity(intent);
        }
    }

    /**
     * 我的收益提现
     *
     * @param view
     */
    public void onMyIncomeWithDrawClick(View view) {
        if (checkCanProceed()) {
            Intent intent = new Intent(this, WithdrawActivityV3.class);
            intent.putExtra("withrawType", "2");
            startActivity(intent);
        }
    }

    /**
     * 我的收益
     *
     * @param view
     */
    public void onMyIncomeClick(View view) {
        if (checkCanProceed()) {
            startActivity(new Intent(this, ProfitRecordListActivity.class));
        }
    }

    /**
     * Returns true only when the session account exists, its attestation equals "02" and its scan
     * code is non-empty. A missing attestation or scan code shows a toast naming the step to
     * complete. A null account returns false with no message.
     */
    private boolean checkCanProceed() {
        boolean canProceed = false;
        if (UserSession.getInstance().getAccount() != null) {
            if (!TextUtils.isEmpty(UserSession.getInstance().getAccount().getAttestation()) &&
                    UserSession.getInstance().getAccount().getAttestation().equals("02")) {
                if (TextUtils.isEmpty(UserSession.getInstance().getAccount().getScanCsn())) {
                    ToastDialogUtils.showToast(this, "请先绑定激活码");
                } else {
                    canProceed = true;
                }
            } else {
                ToastDialogUtils.showToast(this, "请先完成实名认证");
            }
        }

        return canProceed;
    }

    /**
     * 账户信息
     */
    private void loadAccount() {
        // Sends the session phone and token. The result arrives on BaseObserver's callbacks, and
        // the cast below expects the data to be an Account.
        ApiClient.getInstance().getRetrofit()
                .create(UserServices.class)
                .appMyAccountV3(UserSession.getInstance().getPhone(),UserSession.getInstance().getToken())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver(this,
                        "MyAccountFragment_myAccount",
                        true) {
                    @Override
                    protected void onHandleSuccess(Object data,
                                                   String desc) {
                        Account account = (Account) data;
                        //本地保存账户信息，更新UI
                        saveAccountInfo(account);
                        showAccountAmounts();

                        //隐藏刷新控件
                        binding.swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    protected void onHandleError(Throwable throwable) {
                        super.onHandleError(throwable);

                        //隐藏刷新控件
                        binding.swipeRefresh.setRefreshing(false);
                    }
                });
    }

    /**
     * Stores the avatar path under "avator_url" and replaces the session account, so
     * showAccountAmounts and checkCanProceed see the new data. It also sets locked to true and
     * verified to false. The cleared verified flag stops onResume from reloading again.
     */
    private void saveAccountInfo(Account account) {
        //保存头像url
        SPUtils.put(this, "avator_url", account.getImagePath());
        //账户信息保存至缓存
        UserSession.getInstance().setAccount(account);
        UserSession.getInstance().setLocked(true);
        UserSession.getInstance().setVerified(false);
    }


    /**
     * 显示账户
     */
    private void showAccountAmounts() {
        Account account = UserSession.getInstance().getAccount();
        if (account != null) {
            // Both strings must be numeric cents; a null or non-numeric balance or profit throws
            // here. The sum is shown in yuan: "1250" + "325" shows "15.75".
            BigDecimal balanceCents = new BigDecimal(account.getBalance());
            BigDecimal profitCents = new BigDecimal(account.getProfitMoney());
            // Balance and profit are added in cents before the yuan conversion, so the total shown
            // always equals the two parts below it.
            binding.accountText.setText(MoneyFormatUtil.centToYuan(balanceCents.add(profitCents).toPlainString()));
            //余额
            binding.balanceText.setText(MoneyFormatUtil.centToYuan(account.getBalance()));
            //盈利
            binding.profitText.setText(MoneyFormatUtil.centToYuan(account.getProfitMoney()));
        }
    }

}
