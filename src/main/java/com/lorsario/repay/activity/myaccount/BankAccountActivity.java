/*
 * Shows the signed-in user's bank accounts in a swipeable list and, when opened from a withdraw
 * screen, returns the tapped account to the caller. onResume reads the caller tag from the
 * launching intent and then queries the account list with the session phone and token, so the list
 * is fetched again each time the screen returns to the front. A success that carries a suggested
 * action refreshes the cached auth details in UserSession, then fills the adapter or shows the
 * add-card button, and for the addCard action opens a confirm dialog. Pull to refresh waits two
 * seconds before reloading. The single right swipe item opens the card screen in replace mode for
 * that row.
 */
package com.lorsario.repay.activity.myaccount;

import io.reactivex.Observable;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.card.AddBankCardActivity;
import com.lorsario.repay.adapter.MyBankAccuntListViewAdapter;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.ActivityBankAccountBinding;
import com.lorsario.repay.entity.BankAccountEntity;
import com.lorsario.repay.entity.BankAccountResp;
import com.lorsario.repay.entity.UserAuthEntity;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BankAccountActivity extends BaseActivity {

  private ActivityBankAccountBinding binding;
  /**
   * Caller tag from the activity_tag extra, read in onResume; only WithdrawActivity or
   * DepositWithDrawActivity make a row tap return a result.
   */
  private String fromActivity;
  /**
   * Starts empty and is replaced by the server list; the swipe listener indexes it by adapter
   * position, so it must hold the same items in the same order as the adapter.
   */
  private List<BankAccountEntity> bankAccounts;
  private MyBankAccuntListViewAdapter adapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_bank_account);
    initViews();
  }

  protected void initViews() {
    topBarHelper = new TitleBar2(this);
    topBarHelper.setTitle("我的账户");
    bankAccounts = new ArrayList<>();

    // 下拉刷新，延迟2秒后重新加载
    binding.swipeRefresh.setOnRefreshListener(() -> {
      // The timer emits once after two seconds and then reloads; the spinner is stopped by the
      // response handlers, not here.
      Observable.timer(2L, TimeUnit.SECONDS).subscribe(aLong -> reloadBankAccounts());
    });

    binding.swipeRefresh.setColorSchemeResources(android.R.color.holo_orange_dark,
        android.R.color.holo_green_light, android.R.color.holo_orange_light,
        android.R.color.holo_red_light);

    //初始化列表
    binding.list.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
    binding.list.setSwipeMenuCreator(swipeMenuCreator);// 设置菜单创建器。
    binding.list.setSwipeMenuItemClickListener(swipeMenuItemClickListener);// 设置菜单Item被点击的监听。

    adapter = new MyBankAccuntListViewAdapter();

    //添加点击事件
    adapter.setOnItemClickListener(entity -> {
      // Returns early when the tag is null, empty or any other screen, so taps do nothing during
      // plain browsing.
      if (TextUtils.isEmpty(fromActivity) || !(fromActivity.equals("WithdrawActivity") || fromActivity.equals("DepositWithDrawActivity")))
        return;
      // 把选中的银行卡返回给调用页面
      Intent intent = getIntent();
      intent.putExtra("bankAccountEntity", entity);
      setResult(RESULT_OK, intent);
      finish();
    });

    binding.list.setAdapter(adapter);
  }

  public void onAddBankcardClick(View view) {
    // Opens add-card with this screen's own tag, while onConformClick opens the same screen with
    // the AddBankCardActivity tag.
    startActivity(AddBankCardActivity.createIntent(this, "BankAccountActivity", "添加银行卡"));
  }

  @Override public void onResume() {
    super.onResume();
    try {
      Intent intent = getIntent();
      // Read on every resume rather than once in onCreate; any exception is printed so the load
      // below still runs.
      fromActivity = intent.getStringExtra("activity_tag");
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Runs on each resume, so coming back from the add or replace card screens fetches the list
    // again.
    loadBankAccounts();
  }

  private void loadBankAccounts() {
    ApiClient.getInstance()
        .getRetrofit()
        .create(UserServices.class)
        .appMyBankAccount(UserSession.getInstance().getPhone(),
            UserSession.getInstance().getToken())
        .compose(ConnectionTransformer.checkNetwork(this))
        .subscribe(new BaseObserver<BankAccountResp>(this, "queryBankAccount", true) {
          @Override protected void onHandleSuccess(BankAccountResp response, String message) {
            handleResult(response, message);
          }

          @Override protected void onHandleSuccessWithSuggestAction(BankAccountResp response,
              String message, String action) {
            handleResultWithAction(response, message, action);
          }

          // Stops the spinner first, then copies name, sid, remark, status and auth id into the
          // session's auth entity, creating a new entity when the session has none.
          protected void handleResultWithAction(BankAccountResp response, String message,
              String action) {
            binding.swipeRefresh.setRefreshing(false);
            //刷新用户认证信息
            if (response.getUserAuthEntity() != null) {
              UserAuthEntity entity = UserSession.getInstance().getAuthEntity();
              if (entity == null) {
                entity = new UserAuthEntity();
              }
              entity.setName(response.getUserAuthEntity().getName());
              entity.setSid(response.getUserAuthEntity().getSid());
              entity.setRemark(response.getUserAuthEntity().getRemark());
              entity.setStatus(response.getUserAuthEntity().getStatus());
              entity.setUserAuthId(response.getUserAuthEntity().getUserAuthId());
              UserSession.getInstance().setAuthEntity(entity);
            }

            // A null account list keeps whatever list was there before.
            if (response.getAccounts() != null) {
              bankAccounts = response.getAccounts();
            }

            // Zero accounts shows the add-card button instead of filling the adapter.
            if (bankAccounts.size() == 0) {
              binding.addBankcardBtn.setVisibility(View.VISIBLE);
            } else {
              adapter.setItems(bankAccounts);
            }

            // Only the addCard action opens the confirm dialog; confirming it lands in
            // onConformClick.
            if (action.equals("addCard")) {
              showDialogWithCancle(message);
            }
          }

          protected void handleResult(BankAccountResp response, String message) {
          }

          // The base observer handles the error first, and the spinner is stopped so pull to
          // refresh can be used again.
          @Override protected void onHandleError(Throwable e) {
            super.onHandleError(e);
            binding.swipeRefresh.setRefreshing(false);
          }
        });
  }

  //添加银行卡
  @Override public void onConformClick(String param) {
    // Reached when the user confirms the addCard dialog raised after loading; it opens the
    // add-card screen.
    super.onConformClick(param);
    startActivity(AddBankCardActivity.createIntent(this, "AddBankCardActivity", "添加银行卡"));
  }

  private void reloadBankAccounts() {
    loadBankAccounts();
  }

  /**
   * 菜单创建器，在Item要创建菜单的时候调用。
   */
  SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
    // Width of the menu item, the dp_70 dimension converted to pixels for this screen's density.
    int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

    // 添加右侧的，如果不添加，则右侧不会出现菜单。
    {
      SwipeMenuItem deleteItem =
          new SwipeMenuItem(BankAccountActivity.this).setText("替换") // 文字
              .setHeight(Color.WHITE)
              .setWidth(width)// 宽
              .setTextColor(Color.BLACK)
              .setBackground(R.drawable.shape_gray_conner5dp);
      // No left menu is added, so only the right side offers a menu.
      rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
    }
  };

  /**
   * RecyclerView的Item的Menu点击监听。
   */
  SwipeMenuItemClickListener swipeMenuItemClickListener = menuBridge -> {
    // Closes the open menu before navigating, so the row is back in place when the user returns.
    menuBridge.closeMenu();
    // 左侧还是右侧菜单：
    int direction = menuBridge.getDirection();
    // 菜单在Item中的位置
    int menuPosition = menuBridge.getPosition();
    // Index into bankAccounts; e.g. swiping the third row gives 2 and the screen is opened with
    // bankAccounts.get(2).
    int position = menuBridge.getAdapterPosition();

    // 右侧第一个菜单：替换银行卡
    if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION && menuPosition == 0) {
      // Opens the card screen with the replace title, passing the account at that position.
      startActivity(
          AddBankCardActivity.createIntentWithEntity(this, "AddBankCardActivity", "替换银行卡",
              bankAccounts.get(position)));
    }
  };
}
