/*
 * Shows one credit card, passed in as the "creditCardEntity" extra, above a paged list of its
 * repayment plans. refreshPlans sets pageNo (back to 1 on refresh, up by one on load more), and
 * loadRepayPlans fetches that page. onPlansLoaded or onPlansLoadFailed then update planList,
 * totalPages, the spinner and the empty/error view. The title bar's popup menu leads to card
 * editing, unbinding or the statement screen. Each plan row swipes open stop and delete actions
 * that reload from page 1 on success.
 */
package com.lorsario.repay.activity.card;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.Glide;
import com.hmy.droppopmenu.popmenu.DropPopMenu;
import com.hmy.droppopmenu.popmenu.MenuItem;
import com.lorsario.repay.R;
import com.lorsario.repay.databinding.ActivityCreditCardInfoBinding;
import com.lorsario.repay.activity.repay.RepayBillBookActivity;
import com.lorsario.repay.activity.repay.RepayPlanDetailActivity;
import com.lorsario.repay.activity.repay.SetRepayPlanActivity;
import com.lorsario.repay.adapter.PlanAdapter;
import com.lorsario.repay.api.RepayServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.entity.RepayCreditCard;
import com.lorsario.repay.entity.RepayPlanEntity;
import com.lorsario.repay.entity.Response;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.net.error.ServerException;
import com.lorsario.repay.app.ScreenSize;
import com.lorsario.repay.utils.CardNoFormatUtils;
import com.lorsario.repay.utils.DensityUtils;
import com.braveno.credittest.util.LogUtil;
import com.lorsario.repay.utils.MoneyFormatUtil;
import com.braveno.credittest.util.ToastDialogUtils;
import com.lorsario.treelistadapter.BaseAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CreditCardInfoActivity extends BaseActivity {
    private ActivityCreditCardInfoBinding binding;
    private RepayCreditCard creditCard;
    /**
     * Backing list for the adapter; refresh replaces its contents, load more appends, and swipe
     * actions look plans up in it by adapter position.
     */
    private List<RepayPlanEntity> planList;
    private PlanAdapter planAdapter;
    private DropPopMenu popupMenu;

    /**
     * Request types passed through refreshPlans into the load callbacks to choose between
     * replacing and appending the list.
     */
    public static int REFRESH_TYPE = 1;
    public static int LOAD_MORE_TYPE = 2;
    private static int MODIFY_REQUEST_CODE = 1001;

    /**
     * Last requested page, counted from 1, and the page count from the latest successful response;
     * together they decide whether another page may be requested.
     */
    public int pageNo = 1;
    public int totalPages = 1;

    /**
     * Text of the unbind prompt, also the key onConformClick matches to start deletion.
     */
    private String unbindMessage = "您确定要解绑吗？";
    /**
     * Set to the server's success message after an unbind, so that confirming that dialog closes
     * the screen.
     */
    private String deleteSuccessMessage = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the bill date, repay date and limit are copied from the returned card into the one
        // held here, and the card view is redrawn; the plan list is not reloaded.
        if (requestCode == MODIFY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            RepayCreditCard tempCreditCard = data.getParcelableExtra("creditCardEntity");
            creditCard.setBillDate(tempCreditCard.getBillDate());
            creditCard.setRepayDate(tempCreditCard.getRepayDate());
            creditCard.setCardLimit(tempCreditCard.getCardLimit());
            showCardInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The card comes only from the intent, and every later request reads its id from this
        // field, so the screen depends on the extra being present.
        creditCard = getIntent().getParcelableExtra("creditCardEntity");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_credit_card_info);
        initView();
    }

    protected void initView() {
        this.topBarHelper = new TitleBar2(this);
        this.topBarHelper.setTitle("信用卡详情");
        this.topBarHelper.setRightIcon(R.mipmap.ic_orz, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(v);
            }
        });

        planList = new ArrayList<>();
        planAdapter = new PlanAdapter();
        // Pull to refresh reloads from page 1 with no delay.
        binding.swipeRefresh.setOnRefreshListener(() -> refreshPlans(REFRESH_TYPE));
        binding.swipeRefresh.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        binding.myRecyclerView.useDefaultLoadMore();
        binding.myRecyclerView.setLoadMoreListener(loadMoreListener);
        binding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.myRecyclerView.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.app_bg), 0, 10, 1, 2, 3));
        binding.myRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        binding.myRecyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        binding.myRecyclerView.setAdapter(planAdapter);
        // Tapping a plan opens its detail screen, passing only the plan's repayments id.
        planAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickCallback<RepayPlanEntity>() {
            @Override
            public void accept(RepayPlanEntity repayPlanEntity) {
                Intent intent = new Intent();
                intent.putExtra("planID", repayPlanEntity.getRepaymentsId());
                intent.setClass(CreditCardInfoActivity.this, RepayPlanDetailActivity.class);
                startActivity(intent);
            }
        });
        binding.emptyLayout.retryButton.setOnClickListener(v -> refreshPlans(REFRESH_TYPE));
        // Card details are drawn at once from the intent copy, then the first page of plans is
        // requested.
        showCardInfo();
        refreshPlans(REFRESH_TYPE);
    }

    public void showPopupMenu(View view) {
        // A new menu is built on every tap; the ids checked in the listener must match those given
        // in buildPopupItems.
        popupMenu = new DropPopMenu(this);
        popupMenu.setTriangleIndicatorViewColor(Color.WHITE);
        popupMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
        popupMenu.setItemTextColor(Color.BLACK);
        popupMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem item) {
                if (item.getItemId() == 1) {
                    onModifyCardInfoClick();
                } else if (item.getItemId() == 2) {
                    onDeleteCardClick();
                } else if (item.getItemId() == 3) {
                    onWaterClick();
                }
            }
        });
        List<MenuItem> items = buildPopupItems();
        popupMenu.setMenuList(items);
        popupMenu.show(view);
    }

    private List<MenuItem> buildPopupItems() {
        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(1, "修改卡片"));
        items.add(new MenuItem(2, "解绑卡片"));
        items.add(new MenuItem(3, "流水"));
        return items;
    }

    /**
     * Opens the statement screen keyed only by the card's creditCardId.
     */
    public void onWaterClick() {
        Intent intent = new Intent(this, RepayBillBookActivity.class);
        intent.putExtra("creditCardId", creditCard.getCreditCardId());
        startActivity(intent);
    }

    public void onDeleteCardClick() {
        // The confirm button is handled in onConformClick, which matches unbindMessage and calls
        // deleteCard.
        showDialog(unbindMessage, "取消", "立即解绑");
    }


    public void onModifyCardInfoClick() {
        // Reuses this activity's own intent, retargeted, so its extras, including the card, travel
        // to the edit screen; the result returns through onActivityResult under
        // MODIFY_REQUEST_CODE.
        Intent intent = getIntent();
        intent.setClass(CreditCardInfoActivity.this, ModifyCreditCardActivity.class);
        startActivityForResult(intent, MODIFY_REQUEST_CODE);
    }

    @Override
    public void onConformClick(String message) {
        super.onConformClick(message);
        // The success check comes first, so confirming the dialog shown after an unbind closes the
        // screen before any other match is tried.
        if (message.equals(deleteSuccessMessage)) {
            finish();
            return;
        }

        if (message.equals(unbindMessage)) {
            deleteCard();
        }
    }

    private void showCardInfo() {
        binding.cardNumText.setText(CardNoFormatUtils.hideCardNoButLast4(creditCard.getCardNo()));
        binding.cardNameText.setText(creditCard.getIssBank());
        // The limit is shown through MoneyFormatUtil.centToYuan rather than as held on the card.
        binding.cardLimitText.setText(MoneyFormatUtil.centToYuan(creditCard.getCardLimit()));
        binding.cardDateText.setText(creditCard.getRepayDate());
        binding.cardBillDateText.setText(creditCard.getBillDate());
        Glide.with(binding.getRoot().getContext())
                .load(creditCard.getCardImg())
                .placeholder(R.mipmap.ic_bank_union)
                .error(R.mipmap.ic_bank_union)
                .into(binding.bankIcon);

        // The bitmap target is sized to the screen width less 40dp and the card layout's current
        // height; the result becomes the layout background only on API 16 and up, where
        // setBackground exists.
        ViewGroup.LayoutParams layoutParams = binding.cardLayout.getLayoutParams();
        Glide.with(binding.getRoot().getContext()).load(creditCard.getCardBg()).asBitmap()
                .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(ScreenSize.width - DensityUtils.dp2px(getApplicationContext(), 40.0F), layoutParams.height) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                        @SuppressWarnings("deprecation")
                        BitmapDrawable drawable = new BitmapDrawable(resource);

                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            binding.cardLayout.setBackground(drawable);
                        }
                    }
                });
    }

    protected void loadRepayPlans(final int requestType) {
        LogUtil.logDebug("CreditCardInfoActivity", "getReplanRecord");
        // pageNo is sent as a string and read at call time, so refreshPlans sets it before calling
        // here.
        ApiClient.getInstance().getRetrofit().create(RepayServices.class).payMentListShow(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(), creditCard.getCreditCardId(), "" + pageNo)
                .compose(ConnectionTransformer.checkNetwork(this))
                // Turn an unsuccessful response into an error
                .map(response -> {
                    // Throwing inside map turns the server's msg into the error message, which
                    // onPlansLoadFailed shows and compares with the re-login texts.
                    if (!response.success) {
                        throw new RuntimeException(response.msg);
                    }
                    return response;
                })
                .subscribe(new BaseObserver<List<RepayPlanEntity>>(this, "CreditCardInfoActivity_get_plan", true) {
                    @Override
                    protected void onHandleSuccess(List<RepayPlanEntity> data, String successMessage) {
                        onPlansReceived(data, successMessage);
                    }

                    protected void onPlansReceived(List<RepayPlanEntity> data, String successMessage) {
                    }

                    // onNext and onError are overridden, so each response and each error,
                    // including those raised by the map step, go to onPlansLoaded and
                    // onPlansLoadFailed with the request type captured by this call.
                    @Override
                    public void onNext(Response response) {
                        onPlansLoaded(response, requestType);
                    }

                    @Override
                    public void onError(Throwable t) {
                        onPlansLoadFailed(t, requestType);
                    }
                });
    }

    /**
     * Like the edit action, hands this activity's own intent, card extra included, to the plan
     * setup screen.
     */
    public void onAddPlanClick(View view) {
        Intent intent = getIntent();
        intent.setClass(CreditCardInfoActivity.this, SetRepayPlanActivity.class);
        startActivity(intent);
    }

    /**
     * This is the only caller of loadRepayPlans, so pageNo always matches the request type; a type
     * other than the two constants loads the current page again without changing pageNo.
     */
    public void refreshPlans(int refreshType) {
        if (refreshType == REFRESH_TYPE) {
            pageNo = 1;
        } else if (refreshType == LOAD_MORE_TYPE) {
            pageNo += 1;
        }
        loadRepayPlans(refreshType);
    }

    public void onPlansLoaded(Response<List<RepayPlanEntity>> response, int requestType) {
        // totalPages is taken from every response, so the load-more checks follow the page count
        // the server last reported.
        totalPages = response.getPager().getTotalPage();
        if (requestType == REFRESH_TYPE) {
            planList.clear();
            planList.addAll(response.data);
            binding.swipeRefresh.setRefreshing(false);
        } else if (requestType == LOAD_MORE_TYPE) {
            planList.addAll(response.data);
        }

        binding.emptyLayout.emptyContainer.setVisibility(View.GONE);
        binding.swipeRefresh.setVisibility(View.VISIBLE);
        // The adapter is given the same list object after each change.
        planAdapter.setItems(planList);

        // The second argument marks whether another page follows: with totalPages 3, pageNo 2
        // gives 3 > 3, which is false, so more is offered, while pageNo 3 gives 4 > 3 and ends
        // loading.
        if (pageNo + 1 > totalPages) {
            binding.myRecyclerView.loadMoreFinish(false, false);
        } else {
            binding.myRecyclerView.loadMoreFinish(false, true);
        }
    }

    /**
     * A failed refresh swaps the list for the error view; only the three re-login texts also
     * open a dialog.
     */
    public void onPlansLoadFailed(final Throwable t, final int requestType) {
        final String errorMsg = t.getMessage();

        if (requestType == REFRESH_TYPE) {
            showErrorState(errorMsg);
            binding.swipeRefresh.setRefreshing(false);
        } else if (requestType == LOAD_MORE_TYPE) {
            // A failed extra page keeps the rows already shown and reports the error in the list's
            // load-more view with code 0.
            binding.myRecyclerView.loadMoreError(0, errorMsg);
        }

        if ("请重新登录".equals(errorMsg) || "请重新登陆".equals(errorMsg) || "操作超时，请重新登录！".equals(errorMsg)) {
            showDialog(errorMsg);
        }
    }

    private void showErrorState(final String errorMsg) {
        // Posted with runOnUiThread so it applies on the main thread whichever thread reports the
        // failure; the retry button shown here is wired in initView to refresh from page 1.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.swipeRefresh.setRefreshing(false);
                binding.swipeRefresh.setVisibility(View.GONE);
                binding.emptyLayout.emptyContainer.setVisibility(View.VISIBLE);
                binding.emptyLayout.errorText.setVisibility(View.VISIBLE);
                binding.emptyLayout.errorText.setText(errorMsg);
                binding.emptyLayout.emptyHintView.setVisibility(View.GONE);
                binding.emptyLayout.retryButton.setVisibility(View.VISIBLE);
            }
        });
    }

    private void deleteCard() {
        showProgressDialog("正在删除卡片");
        ApiClient.getInstance().getRetrofit().create(RepayServices.class).deleteCard(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(), creditCard.getCreditCardId())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<String>(this, false) {
                    @Override
                    protected void onHandleSuccess(String data, String successMessage) {
                        onCardDeleted(data, successMessage);
                    }

                    protected void onCardDeleted(String data,
                                                 String successMessage) {
                        // On success the server message is stored as deleteSuccessMessage before
                        // the dialog shows it, so confirming that dialog ends the screen; the
                        // session is also marked bound.
                        hideProgressDialog();
                        deleteSuccessMessage = successMessage;
                        UserSession.getInstance().setBound(true);
                        showDialog(successMessage);
                    }

                    @Override
                    protected void onHandleError(Throwable t) {
                        super.onHandleError(t);
                        hideProgressDialog();
                        String handleErrorMsg = null;
                        // Only a ServerException with code 1004 shows its server message; other
                        // server codes pass null to showDialog, and any other error shows its own
                        // message.
                        if (t instanceof ServerException) {
                            int code = ((ServerException) t).code;
                            if (code == 1004) {
                                handleErrorMsg = ((ServerException) t).message;
                            }
                        } else {
                            handleErrorMsg = t.getMessage();
                        }
                        showDialog(handleErrorMsg);
                    }
                });
    }

    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Waits one second, then requests the next page only while pageNo has not passed
            // totalPages; for example, pageNo 2 of 3 loads page 3.
            binding.myRecyclerView.postDelayed(() -> {
                if (pageNo <= totalPages) {
                    refreshPlans(LOAD_MORE_TYPE);
                }
            }, 1000L);
        }
    };

    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Every row gets the same two right-side items, each dp_70 wide; the order in which
            // they are added fixes the menu positions the click listener checks.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem cancelPlanItem = new SwipeMenuItem(CreditCardInfoActivity.this);
            cancelPlanItem.setText("取消\n\n计划");
            cancelPlanItem.setHeight(Color.WHITE);
            cancelPlanItem.setWidth(width);
            cancelPlanItem.setTextColor(Color.WHITE);
            cancelPlanItem.setBackground(R.drawable.shape_yellow_conner5dp);

            SwipeMenuItem deletePlanItem = new SwipeMenuItem(CreditCardInfoActivity.this);
            deletePlanItem.setText("删除\n\n计划");
            deletePlanItem.setHeight(Color.WHITE);
            deletePlanItem.setWidth(width);
            deletePlanItem.setTextColor(Color.WHITE);
            deletePlanItem.setBackground(R.drawable.shape_red_conner5dp);
            rightMenu.addMenuItem(cancelPlanItem);
            rightMenu.addMenuItem(deletePlanItem);
        }
    };

    // Menu item 0 stops the plan, menu item 1 deletes it
    SwipeMenuItemClickListener swipeMenuItemClickListener = menuBridge -> {
        // The menu is closed before acting, and left-side swipes are ignored; the adapter position
        // indexes planList because the adapter was given that list.
        menuBridge.closeMenu();
        int direction = menuBridge.getDirection();
        int adapterPosition = menuBridge.getAdapterPosition();
        int menuPosition = menuBridge.getPosition();

        if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
            if (menuPosition == 0) {
                stopPlan(adapterPosition);
            } else if (menuPosition == 1) {
                deletePlan(adapterPosition);
            }
        }
    };

    /**
     * The plan id is looked up in planList at pos when this is called; success hides the progress
     * dialog, shows a toast and reloads page 1, while an error hides the dialog before the base
     * handling runs.
     */
    private void stopPlan(final int pos) {
        showProgressDialog("正在取消计划");
        ApiClient.getInstance()
                .getRetrofit()
                .create(RepayServices.class)
                .payMentStop(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(),
                        planList.get(pos).getRepaymentsId())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    protected void onHandleSuccess(String data, String successMessage) {
                        onPlanStopped(data, successMessage);

                    }

                    protected void onPlanStopped(String data, String successMessage) {
                        hideProgressDialog();
                        ToastDialogUtils.showToast(CreditCardInfoActivity.this, successMessage);
                        refreshPlans(REFRESH_TYPE);
                    }

                    @Override
                    protected void onHandleError(Throwable t) {
                        hideProgressDialog();
                        super.onHandleError(t);
                    }
                });
    }


    /**
     * Mirrors stopPlan but calls payMentDelete: the progress dialog is hidden on both outcomes,
     * and a success reloads from page 1 so the removed row disappears from the list.
     */
    private void deletePlan(int pos) {
        showProgressDialog("正在删除计划");
        ApiClient.getInstance().getRetrofit().create(RepayServices.class)
                .payMentDelete(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(), planList.get(pos).getRepaymentsId())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    protected void onHandleSuccess(String data, String successMessage) {
                        onPlanDeleted(data, successMessage);

                    }

                    protected void onPlanDeleted(String data, String successMessage) {
                        hideProgressDialog();
                        ToastDialogUtils.showToast(CreditCardInfoActivity.this, successMessage);
                        refreshPlans(REFRESH_TYPE);
                    }

                    @Override
                    protected void onHandleError(Throwable t) {
                        hideProgressDialog();
                        super.onHandleError(t);
                    }
                });
    }

}
