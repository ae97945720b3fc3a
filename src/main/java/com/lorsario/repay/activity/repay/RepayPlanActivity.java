/*
 * Lists a credit card's repayment plans page by page in a swipe-menu RecyclerView. Each row's
 * swipe item deletes or cancels its plan, and a bottom sheet offers card actions such as editing
 * or deleting the card. The card comes from the "creditCardEntity" extra. The paging state in
 * pageIndex, totalPages and loadMode is shared by loadPlanList, showPlanList and loadMoreListener,
 * and onResume resets it to page 1. Server replies to the delete, cancel and card-delete calls are
 * stored before being shown as dialogs, so onConformClick can match the confirmed text and either
 * finish the screen or reload the list. Tapping a row opens plan detail; the repay action fetches
 * the plan's record detail and opens RepayPayCashDepositActivity.
 */
package com.lorsario.repay.activity.repay;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.card.ModifyCreditCardActivity;
import com.lorsario.repay.adapter.RepayPlanAdapter;
import com.lorsario.repay.api.RepayServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.RepayMenuBinding;
import com.lorsario.repay.databinding.RepayPlanBinding;
import com.lorsario.repay.entity.RepayCashDeposit;
import com.lorsario.repay.entity.RepayCreditCard;
import com.lorsario.repay.entity.RepayPlanEntity;
import com.lorsario.repay.entity.ReplanRecordResp;
import com.lorsario.repay.entity.Response;
import com.lorsario.repay.net.error.ServerException;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.utils.CardNoFormatUtils;
import com.lorsario.treelistadapter.BaseAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.Serializable;
import java.util.List;

/**
 * 信用卡的还款计划列表，可删除或取消计划、修改或删除卡片
 */

public class RepayPlanActivity extends BaseActivity implements View.OnClickListener {


    private RepayPlanBinding binding;

    private RepayPlanAdapter adapter;

    /**
     * Read in initView from the parcelable "creditCardEntity" extra. Used for the header, the list
     * query and deleteCard.
     */
    private RepayCreditCard creditCard;

    private static int requestCodeModifyCard = 1001;
    /**
     * Only requestCodeAddPlan is checked in onActivityResult.
     */
    private static int requestCodeAddPlan = 1002;

    private static int MODE_REFRESH = 1;
    private static int MODE_LOAD_MORE = 2;
    /**
     * loadMode decides whether showPlanList replaces the adapter items (MODE_REFRESH) or appends
     * to them (MODE_LOAD_MORE).
     */
    private int loadMode = MODE_REFRESH;
    /**
     * pageIndex is 1-based and sent to the server as a string. totalPages is overwritten from the
     * response pager on each successful load.
     */
    private int pageIndex = 1;
    private int totalPages = 1;

    /**
     * These hold the last server reply text for each action, so onConformClick can tell which
     * dialog was confirmed.
     */
    private String deleteCardMessage = "";
    private String deletePlanMessage = "";
    private String stopPlanMessage = "";

    private BottomSheetDialog menuDialog;
    private RepayMenuBinding menuBinding;
    private String deleteCardError;

    /**
     * Rows of viewType 3 get no swipe menu. Types 1 and 2 get "删除", and any other type gets "取消".
     * Each menu has exactly one right-side item, which is therefore index 0.
     */
    SwipeMenuCreator swipeMenuCreator = (SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) -> {


        if (viewType != 3) {

            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(this);
            if(viewType==1||viewType==2){

                deleteItem.setText("删除");

            }else {

                deleteItem.setText("取消");

            }
            deleteItem.setHeight(Color.WHITE);
            deleteItem.setWidth(width);
            deleteItem.setTextColor(-1);
            deleteItem.setBackgroundColor(Color.RED);
            rightMenu.addMenuItem(deleteItem);

        }


    };


    SwipeMenuItemClickListener swipeItemClickListener = (bridge) -> {


        // The menu is closed before acting, so the row springs back whatever the outcome of the
        // request.
        bridge.closeMenu();


        int direction = bridge.getDirection();


        int position = bridge.getAdapterPosition();


        int index = bridge.getPosition();


        // Only the single right-side item acts. position is the adapter position, which
        // handlePlanAction uses to fetch the row.
        if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION && index == 0) {

            handlePlanAction(position);

        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = DataBindingUtil.setContentView(this, R.layout.activity_repay_plan);

        initView();

    }

    protected void initView() {
        // The extra must be present, because the lines below dereference creditCard immediately.
        creditCard = getIntent().getParcelableExtra("creditCardEntity");
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle(creditCard.getIssBank());

        // The right title icon opens the bottom-sheet card menu built in showMenuDialog.
        topBarHelper.setRightIcon(R.drawable.selector_omit_blue, v -> {

            showMenuDialog();

        });

        binding.creditCardIdText.setText(CardNoFormatUtils.hideCardNo(creditCard.getCardNo()));
        binding.bankNameText.setText(creditCard.getIssBank());

        binding.accountantBillDataText.setText(getString(R.string.format_data, creditCard.getBillDate()));

        binding.paymentDataText.setText(getString(R.string.format_data, creditCard.getRepayDate()));


        // Enables the library's default load-more footer. showPlanList drives it through
        // loadMoreFinish.
        binding.recyclerView.useDefaultLoadMore();


        binding.recyclerView.setLoadMoreListener(loadMoreListener);

        binding.recyclerView.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#99C6CaCb")));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        binding.recyclerView.setSwipeMenuCreator(swipeMenuCreator);

        binding.recyclerView.setSwipeMenuItemClickListener(swipeItemClickListener);

        adapter = new RepayPlanAdapter();


        binding.recyclerView.setAdapter(adapter);

        // The two casts select which listener interface each lambda registers: a row tap opens
        // plan detail, and the repay action opens the deposit payment.
        adapter.setOnItemClickListener((BaseAdapter.OnItemClickCallback<RepayPlanEntity>) item -> {


            // Reuses this activity's intent, so the card extra travels along with planID.
            Intent intent = getIntent();
            intent.putExtra("planID", item.getRepaymentsId());
            intent.setClass(RepayPlanActivity.this, RepayPlanDetailActivity.class);
            startActivity(intent);

        });


        adapter.setOnItemClickListener((RepayPlanAdapter.OnRepayClickListener) (entity) -> {

            openPayCashDeposit(entity);

        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            // Calls loadPlanList with the current paging state. onResume, which runs on return,
            // reloads again from page 1.
            if (requestCode == requestCodeAddPlan) {

                loadPlanList();

            }

        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads from the first page each time the screen comes back.
        refreshPlanList();
    }

    /**
     * Resets to page 1 in replace mode. Used by onResume and after a plan is deleted or cancelled.
     */
    private void refreshPlanList() {
        pageIndex = 1;
        loadMode = MODE_REFRESH;
        loadPlanList();
    }


    private void handlePlanAction(int position) {

        RepayPlanEntity entity = adapter.getItem(position);

        // Status "00", "03" or "99" deletes the plan; any other status cancels it. For example, a
        // row with status "01" goes to stopPlan.
        if (entity.getStatus().equals("00")||entity.getStatus().equals("03")||entity.getStatus().equals("99")) {

            deletePlan(entity);

        } else {

            stopPlan(entity);

        }

    }


    /**
     * 取消计划
     */

    private void stopPlan(RepayPlanEntity entity) {

        showProgressDialog("正在取消计划");

        ApiClient.getInstance()
                .getRetrofit()
                .create(RepayServices.class)
                .payMentStop(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(), entity.getRepaymentsId())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    protected void onHandleSuccess(String code, String msg) {
                        handleStopResult(code, msg);

                    }

                    protected void handleStopResult(String code, String msg) {

                        hideProgressDialog();
                        // The reply text is stored before the dialog opens, so its confirmation
                        // triggers refreshPlanList in onConformClick.
                        stopPlanMessage = msg;
                        showDialog(msg);
                    }

                    @Override
                    protected void onHandleError(Throwable ex) {

                        hideProgressDialog();

                        super.onHandleError(ex);

                    }
                });

    }


    /**
     * 删除计划
     */

    private void deletePlan(RepayPlanEntity entity) {

        showProgressDialog("正在删除计划");

        ApiClient.getInstance()
                .getRetrofit()
                .create(RepayServices.class)
                .payMentDelete(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(), entity.getRepaymentsId())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    protected void onHandleSuccess(String code, String msg) {
                        handleDeleteResult(code, msg);

                    }

                    protected void handleDeleteResult(String code, String msg) {

                        hideProgressDialog();
                        deletePlanMessage = msg;
                        showDialog(msg);
                    }

                    @Override
                    protected void onHandleError(Throwable ex) {

                        hideProgressDialog();

                        super.onHandleError(ex);

                    }
                });

    }


    /**
     * Fetches the plan's record detail and copies five amounts and IDs into a new RepayCashDeposit
     * for the payment screen.
     */
    private void openPayCashDeposit(RepayPlanEntity entity) {

        showProgressDialog("加载中");
        ApiClient.getInstance()
                .getRetrofit()
                .create(RepayServices.class)
                .queryReplanRecordDetail(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(), entity.getRepaymentsId())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<ReplanRecordResp>(this, true) {
                    @Override
                    protected void onHandleSuccess(ReplanRecordResp replanRecordResp, String msg) {
                        handleRecordDetail(replanRecordResp, msg);

                    }

                    protected void handleRecordDetail(ReplanRecordResp replanRecordResp, String msg) {

                        hideProgressDialog();

                        Intent intent = getIntent();
                        intent.setClass(RepayPlanActivity.this, RepayPayCashDepositActivity.class);


                        RepayCashDeposit rep = new RepayCashDeposit();
                        rep.setFeeMoney(replanRecordResp.getRepayPlanEntity().getFeeMoney());
                        rep.setAssureMoney(replanRecordResp.getRepayPlanEntity().getAssureMoney());
                        rep.setRepaymentsId(replanRecordResp.getRepayPlanEntity().getRepaymentsId());
                        rep.setSingelMaxMoney(replanRecordResp.getRepayPlanEntity().getSingelMaxMoney());
                        rep.setRepayMoney(replanRecordResp.getRepayPlanEntity().getRepayMoney());

                        intent.putExtra("cashDeposit", rep);
                        // With the tag "RepayPlanActivity", the payment screen opens plan detail
                        // on success instead of returning a result.
                        intent.putExtra("activityTag", "RepayPlanActivity");
                        // Passed as Serializable because RepayPayCashDepositActivity reads it with
                        // getSerializableExtra.
                        intent.putExtra("creditCardEntity", (Serializable) creditCard);
                        startActivityForResult(intent, 1003);

                    }

                    @Override
                    protected void onHandleError(Throwable ex) {
                        super.onHandleError(ex);

                        hideProgressDialog();

                    }
                });
    }


    private void loadPlanList() {

        ApiClient.getInstance()
                .getRetrofit()
                .create(RepayServices.class)
                .queryReplanRecord(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(),
                        creditCard.getCreditCardId(), pageIndex + "")
                .compose(ConnectionTransformer.checkNetwork(this))
                .map(response -> {

                    if (response.success) {

                        return response;

                    } else {

                        throw new RuntimeException(response.msg);

                    }

                })
                .subscribe(response -> {

                    showPlanList(response);

                }, throwable -> {

                    showShortToast(throwable.getMessage() != null ? throwable.getMessage() : "加载失败");
                    // A failed load-more undoes the page increment made in loadMoreListener, and
                    // still reports that more pages exist so the user can retry. A failed refresh
                    // only shows the toast.
                    if (loadMode == MODE_LOAD_MORE) {
                        pageIndex--;
                        binding.recyclerView.loadMoreFinish(false, true);
                    }

                });


    }

    private void showPlanList(Response<List<RepayPlanEntity>> entity) {

        // totalPages must be set before the has-more check at the end of this method.
        totalPages = entity.getPager().getTotalPage();

        if (loadMode == MODE_LOAD_MORE) {

            adapter.addItems(entity.data);

        } else {

            adapter.setItems(entity.data);

        }

        // The plan layout is hidden when the list is empty after this page.
        if (adapter.getItems().size() > 0) {

            binding.planLayout.setVisibility(View.VISIBLE);

        } else {

            binding.planLayout.setVisibility(View.GONE);

        }

        // The footer reports more pages while pageIndex + 1 <= totalPages. For example, pageIndex
        // 2 with totalPages 2 gives 3 > 2, so there are no more pages.
        if (pageIndex + 1 > totalPages) {

            binding.recyclerView.loadMoreFinish(false, false);

        } else {

            binding.recyclerView.loadMoreFinish(false, true);

        }


    }

    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = () -> {

        // Waits 1 second, then advances the page. A request is made only while the new index is
        // within totalPages.
        binding.recyclerView.postDelayed(() -> {


            pageIndex++;

            if (pageIndex <= totalPages) {

                loadMode = MODE_LOAD_MORE;
                loadPlanList();

            }


        }, 1000);
    };


    public void onAddPlanClick(View view) {

        // Passes this activity's intent, including the card extra, to SetRepayPlanActivity.
        Intent intent = getIntent();
        intent.setClass(this, SetRepayPlanActivity.class);

        startActivity(intent);

    }


    private void showMenuDialog() {

        // A new binding and dialog are created on each open. onClick compares views against the
        // latest menuBinding.
        menuBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.repay_menu, null, false);
        menuDialog = new BottomSheetDialog(this);
        menuDialog.setContentView(menuBinding.getRoot());
        menuDialog.show();

        menuBinding.modifyData.setOnClickListener(this);
        menuBinding.planRefreezen.setOnClickListener(this);
        menuBinding.deleteCard.setOnClickListener(this);
        menuBinding.completePlan.setOnClickListener(this);
        menuBinding.cancle.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {

        // Every branch falls through to the dismiss at the end. "planRefreezen" and "completePlan"
        // only show toasts.
        if (v == menuBinding.modifyData) {

            final Intent intent = getIntent();
            intent.setClass(this, ModifyCreditCardActivity.class);
            startActivityForResult(intent, requestCodeModifyCard);

        } else if (v == menuBinding.planRefreezen) {

            showShortToast("计划解冻");

        } else if (v == menuBinding.deleteCard) {

            deleteCard();

        } else if (v == menuBinding.completePlan) {

            showShortToast("已执行计划");

        } else if (v == menuBinding.cancle) {


        }


        menuDialog.dismiss();

    }


    private void deleteCard() {


        showProgressDialog("正在删除卡片");

        ApiClient.getInstance()
                .getRetrofit()
                .create(RepayServices.class)
                .deleteCard(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(), creditCard.getCreditCardId())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<String>(this, false) {

                    @Override
                    protected void onHandleSuccess(String code, String msg) {

                        handleDeleteCardResult(code, msg);

                    }


                    protected void handleDeleteCardResult(String code, String msg) {

                        hideProgressDialog();

                        // The text is stored before the dialog opens, so confirming it finishes
                        // this screen through onConformClick.
                        deleteCardMessage = msg;
                        showDialog(msg);

                    }



                    @Override
                    protected void onHandleError(Throwable ex) {

                        super.onHandleError(ex);

                        hideProgressDialog();

                        // A ServerException with code 1004 shows its message, and other
                        // ServerException codes leave msg null. Any other error shows
                        // getMessage(). For example, a ServerException with code 500 reaches
                        // showDialog with null.
                        String msg=null;

                        if(ex instanceof  ServerException){

                            ServerException exception=(ServerException)ex;

                            if(exception.code==1004){
                                msg=exception.message;
                            }

                        }else{

                            msg=ex.getMessage();
                        }

                        deleteCardError = msg;

                        showDialog(msg);

                    }
                });

    }

    @Override
    public void onConformClick(String text) {
        super.onConformClick(text);
        // deleteCardMessage is checked first, so if texts coincide, finishing the screen wins over
        // reloading the list.
        if (text.equals(deleteCardMessage)) {

            finish();

        } else if (text.equals(deletePlanMessage)) {

            refreshPlanList();

        } else if (text.equals(stopPlanMessage)) {

            refreshPlanList();

        }

    }
}
