/*
 * Shows one repayment plan as a list of payments grouped by date, and lets the user act on it
 * through a drop-down menu, a withdraw button and confirmation dialogs. onCreate reads the plan id
 * and an optional card from the intent and builds the views once. onResume then calls
 * loadPlanDetail, so the plan loads when the screen first appears and again whenever another
 * screen returns here. Each load replaces planEntity, updates the top bar and withdraw button, and
 * gives the tree adapter a new flat node list built by buildTree. Cancel and delete first show a
 * confirmation dialog, and onConformClick routes each confirmed dialog by its text: it runs the
 * matching server call, reloads the plan, or closes the screen.
 */
package com.lorsario.repay.activity.repay;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.hmy.droppopmenu.popmenu.DropPopMenu;
import com.hmy.droppopmenu.popmenu.MenuItem;
import com.lorsario.repay.R;
import com.lorsario.repay.activity.withdraw.WithdrawActivityV3;
import com.lorsario.repay.adapter.RepayPlanItemTreeAdapter;
import com.lorsario.repay.api.RepayServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.ActivityRepayPlanDetailBinding;
import com.lorsario.repay.databinding.RepayPlanDetailMenuBinding;
import com.lorsario.repay.entity.BillRecordEntity;
import com.lorsario.repay.entity.PlanTradeDetail;
import com.lorsario.repay.entity.RepayCashDeposit;
import com.lorsario.repay.entity.RepayCreditCard;
import com.lorsario.repay.entity.RepayPlanEntity;
import com.lorsario.repay.entity.RepayPlanItemEntity;
import com.lorsario.repay.entity.ReplanRecordResp;
import com.lorsario.repay.fragment.RepayPlanTradeDetailDialogFragment;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.utils.DateUtil;
import com.lorsario.treelistadapter.BaseAdapter;
import com.lorsario.treelistadapter.TreeNode;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepayPlanDetailActivity extends BaseActivity implements View.OnClickListener,RepayPlanTradeDetailDialogFragment.OnDetailSelectedListener {

    private ActivityRepayPlanDetailBinding binding;
    private ArrayList<RepayPlanItemEntity> planItems;
    private String planId;
    private RepayPlanDetailMenuBinding actionBinding;
    private BottomSheetDialog bottomSheet;
    private RepayPlanEntity planEntity;
    /**
     * Card for this plan. A card passed in the intent is kept, and a loaded response fills this
     * field only when no card is set yet.
     */
    private RepayCreditCard creditCard;
    private DropPopMenu popMenu;
    private RepayPlanItemTreeAdapter treeAdapter;
    /**
     * Flat list of date nodes and payment nodes that the tree adapter shows; loadPlanDetail
     * replaces it on every load.
     */
    private List<TreeNode<RepayPlanItemEntity>> treeItems;
    /**
     * Server message from the last successful stop. onConformClick uses it to recognise the
     * confirmation of that dialog, reloads the plan, and then resets it.
     */
    private String pendingStopMessage="";
    /**
     * Used both as dialog text and, by suffix match in onConformClick, as the key that turns a
     * confirmation into deletePlan. cancelConfirmMessage works the same way for stopPlan.
     */
    private String deleteConfirmMessage = "删除操作不可恢复，是否继续？";
    private String cancelConfirmMessage ="您确认要取消计划吗？";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_repay_plan_detail);
        readIntentArgs();
        initViews();
    }
    @Override
    protected void onResume() {
        super.onResume();
        loadPlanDetail();

    }
    /**
     * Fetches the plan, its card and its payment items by planId, using the session phone and
     * token. A progress dialog covers the call, and both the success path and the error path hide
     * it.
     */
    private void loadPlanDetail() {
        showProgressDialog("加载中...");
        ApiClient.getInstance().getRetrofit().create(RepayServices.class).queryReplanRecordDetail(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(), planId)
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<ReplanRecordResp>(this, true) {
                    @Override
                    protected void onHandleSuccess(ReplanRecordResp repayPlanEntities, String msg) {
                        onPlanDetailLoaded(repayPlanEntities, msg);

                    }

                    @Override
                    protected void onHandleError(final Throwable error) {
                        super.onHandleError(error);
                        hideProgressDialog();
                    }

                    protected void onPlanDetailLoaded(ReplanRecordResp repayPlanEntity, String msg) {
                        hideProgressDialog();
                        if(planEntity!=null){
                            planEntity=null;
                        }
                        planEntity = repayPlanEntity.getRepayPlanEntity();
                        // Keeps the first card it has: a card from the intent or from an earlier
                        // load is never replaced by a later response.
                        if (creditCard == null) {
                            creditCard = repayPlanEntity.getCreditCard();
                        }
                        updateTopBarAndButtons();
                        // The old list is cleared, then the field points at the new list from
                        // buildTree. Card and plan are handed to the adapter before the new items.
                        treeItems.clear();
                        treeItems = buildTree(repayPlanEntity.getPayMentItems());
                        treeAdapter.setCreditCard(creditCard);
                        treeAdapter.setPlanEntity(planEntity);
                        treeAdapter.setItems(treeItems);
                    }
                });
    }
    /**
     * Needs planEntity to be set, because its status is read with no null check. The withdraw
     * button shows only when the status is "02" and isBack is "0"; in every other case it is
     * hidden.
     */
    private void updateTopBarAndButtons() {

        if (planEntity.getStatus().equals("00")) {
        } else if (planEntity.getStatus().equals("01")) {
        } else if (planEntity.getStatus().equals("02")) {
        } else if (planEntity.getStatus().equals("04")) {
        } else if (planEntity.getStatus().equals("05")) {
        }

        // The icon listener is installed again on each load, and each tap builds a new menu.
        topBarHelper.setRightIcon(R.mipmap.ic_orz, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupMenu(view);
            }
        });

        //退回按钮是可见的
        if (planEntity.getStatus().equals("02")&&!TextUtils.isEmpty(planEntity.getIsBack())&&planEntity.getIsBack().equals("0")) {
            binding.withDrawBtn.setVisibility(View.VISIBLE);

        } else {
            binding.withDrawBtn.setVisibility(View.GONE);
        }


    }

    /**
     * Creates a new DropPopMenu on every tap and anchors it to the tapped view. The item ids
     * checked here must match the ones set in buildPopMenuItems.
     */
    public void showPopupMenu(View v) {
        popMenu = new DropPopMenu(this);
        popMenu.setTriangleIndicatorViewColor(Color.WHITE);
        popMenu.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
        popMenu.setItemTextColor(Color.BLACK);
        popMenu.setOnItemClickListener(new DropPopMenu.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem menuItem) {

                int itemId = menuItem.getItemId();
                // Id 1 opens the trade record list for this plan. Ids 2 and 3 only show a
                // confirmation; the stop or delete call runs later, in onConformClick.
                if (itemId == 1) {// 交易记录
                    Intent intent = new Intent(RepayPlanDetailActivity.this, RepayBillBookActivity.class);
                    intent.putExtra("planID", planEntity.getRepaymentsId());
                    startActivity(intent);
                } else if (itemId == 2) {//计算取消
                    showDialogWithCancle(cancelConfirmMessage);
                } else if (itemId == 3) {//计划删除
                    showDialogWithCancle(deleteConfirmMessage);
                }
            }
        });

        List<MenuItem> list = buildPopMenuItems();
        popMenu.setMenuList(list);
        popMenu.show(v);
    }

    private List<MenuItem> buildPopMenuItems() {
        List<MenuItem> list = new ArrayList<>();
        list.add(new MenuItem(1, "交易记录"));
        list.add(new MenuItem(2, "计算取消"));
        list.add(new MenuItem(3, "计划删除"));
        return list;
    }

    /**
     * Opens the withdraw screen with the current plan, cast to Parcelable, and withdraw type "3"
     * under request code 1001. When that screen closes, onResume reloads the plan.
     */
    public void onWithdrawClick(View v) {
        Intent intent = new Intent(this, WithdrawActivityV3.class);
        intent.putExtra("repayPlanEntity", (Parcelable) planEntity);
        intent.putExtra("withrawType","3");
        startActivityForResult(intent,1001);
    }
    /**
     * Must run before the first loadPlanDetail, because the load callback uses the treeItems and
     * treeAdapter created here.
     */
    protected void initViews() {
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("计划详情");
        topBarHelper.setBackEnabled(false);
        topBarHelper.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RepayPlanDetailActivity.this.onBackPressed();
            }
        });

        // A pull-to-refresh gesture only turns the spinner off. The plan is loaded again through
        // onResume and after a submitted detail.
        binding.swipeRefresh.setOnRefreshListener(() ->
                stopRefreshing()
        );
        binding.swipeRefresh.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        binding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
      treeItems = new ArrayList<>();
        treeAdapter = new RepayPlanItemTreeAdapter();
        treeAdapter.setExpandable(true);
        // Only a tap on a non-root leaf loads a trade detail. In buildTree's output that is a
        // payment row under a date node; date rows are roots and are ignored.
        treeAdapter.setOnItemClickListener((BaseAdapter.OnItemClickCallback<TreeNode<RepayPlanItemEntity>>) data -> {
            if (!data.isRoot() ) {
                if(data.isLeaf()){
                    loadTradeDetail(data.getData());
                }
            }
        });
        binding.myRecyclerView.setAdapter(treeAdapter);
        // A second listener, of the adapter's own callback type, sends the tapped row's
        // pending-detail id to the server through submitPayAccWaitDetail.
        treeAdapter.setOnItemClickListener(new RepayPlanItemTreeAdapter.OnRepayPlanItemClickListener() {
            @Override
            public void onItemClick(RepayPlanItemEntity item) {
                submitPayAccWaitDetail(item.getPayAccWaitDetailID());
            }
        });
        // 列表滚动到顶部时才允许下拉刷新
        binding.myRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Reads the top of the first laid-out child; a missing or empty list counts as 0,
                // so refresh stays enabled. Example: a first child at -40 px has scrolled above
                // the top, so refresh is disabled until that value is 0 or more again.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                binding.swipeRefresh.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }
    /**
     * Requests the detail of one payment by its pending-detail id and type, then opens the bill
     * detail screen with the result copied into a BillRecordEntity.
     */
    private void loadTradeDetail(RepayPlanItemEntity repayPlanItemEntity ) {
        showProgressDialog("加载中...");
        ApiClient.getInstance().getRetrofit().create(RepayServices.class).showTradeDetail(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(), repayPlanItemEntity.getPayAccWaitDetailID(),repayPlanItemEntity.getType())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<PlanTradeDetail>(this, true) {
                    @Override
                    protected void onHandleSuccess(PlanTradeDetail planTradeDetail, String msg) {
                        onTradeDetailLoaded(planTradeDetail, msg);
                    }

                    @Override
                    protected void onHandleError(final Throwable error) {
                        super.onHandleError(error);
                        hideProgressDialog();
                    }

                    protected void onTradeDetailLoaded(PlanTradeDetail planTradeDetail, String msg) {
                        hideProgressDialog();
                        BillRecordEntity billRecordEntity = new BillRecordEntity();
                        // The response's repayAccDId becomes the record's payAccWaitDetailID; the
                        // remaining fields copy across under matching names.
                        billRecordEntity.setPayAccWaitDetailID(planTradeDetail.getRepayAccDId());
                        billRecordEntity.setType(planTradeDetail.getType());
                        billRecordEntity.setCardNo(planTradeDetail.getCardNo());
                        billRecordEntity.setRepayMoney(planTradeDetail.getRepayMoney());
                        billRecordEntity.setFeeMoney(planTradeDetail.getFeeMoney());
                        billRecordEntity.setRealAmount(planTradeDetail.getRealAmount());
                        billRecordEntity.setRepaymentsTime(planTradeDetail.getRepaymentsTime());
                        billRecordEntity.setStatus(planTradeDetail.getStatus());
                        billRecordEntity.setErrMsg(planTradeDetail.getErrMsg());


                        Intent intent = new Intent(RepayPlanDetailActivity.this, RepayBillBookDetailActivity.class);
                        intent.putExtra("billRecordEntity", billRecordEntity);
                        startActivityForResult(intent, 100);
                    }
                });
    }
    private void stopRefreshing() {
        binding.swipeRefresh.setRefreshing(false);

    }
    /**
     * getExtras() is dereferenced directly, so this screen must be started with extras. The card
     * extra may be absent; in that case the first load supplies the card.
     */
    private void readIntentArgs() {
        planId = getIntent().getExtras().getString("planID");
        planItems = new ArrayList<>();
        creditCard = getIntent().getParcelableExtra("creditCardEntity");

    }
    /**
     * Handles taps from the bottom-sheet action layout. Every branch, including the empty cancel
     * branch, ends by dismissing the sheet.
     */
    @Override
    public void onClick(View v) {
        if (v == actionBinding.payDespotion) {
            // Reuses this screen's own intent, so its existing extras such as planID and the card
            // go to the deposit screen along with cashDeposit and activityTag.
            Intent intent = getIntent();
            intent.setClass(RepayPlanDetailActivity.this, RepayPayCashDepositActivity.class);
            RepayCashDeposit repayCashDeposit = new RepayCashDeposit();
            repayCashDeposit.setFeeMoney(planEntity.getFeeMoney());
            repayCashDeposit.setAssureMoney(planEntity.getAssureMoney());
            repayCashDeposit.setRepaymentsId(planEntity.getRepaymentsId());
            repayCashDeposit.setSingelMaxMoney(planEntity.getSingelMaxMoney());
            repayCashDeposit.setRepayMoney(planEntity.getRepayMoney());
            intent.putExtra("cashDeposit", repayCashDeposit);
            intent.putExtra("activityTag", "RepayPlanDetailActivity");
            startActivityForResult(intent,10001);
        } else if (v == actionBinding.deletePlan) {
            deletePlan();
        } else if (v == actionBinding.cancle) {

        } else if (v == actionBinding.canclePlan) {
            stopPlan(planEntity);
        } else if (v == actionBinding.tradeDetailTv) {
            Intent intent = new Intent(this, RepayBillBookActivity.class);
            intent.putExtra("planID",planEntity.getRepaymentsId());
            startActivity(intent);
        }
        bottomSheet.dismiss();
    }

    /**
     * Stops the plan on the server. On success the server message is shown and stored in
     * pendingStopMessage, so confirming that dialog reloads the plan.
     */
    private void stopPlan(RepayPlanEntity planEntity) {
        showProgressDialog("正在取消计划");
        ApiClient.getInstance().getRetrofit().create(RepayServices.class).payMentStop(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(), planEntity.getRepaymentsId())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    protected void onHandleSuccess(String response, String msg) {

                        onPayMentStopped( response, msg);
                    }

                    protected void onPayMentStopped( String response, String msg) {
                        hideProgressDialog();
                        pendingStopMessage = msg;
                        UserSession.getInstance().setNotified(true);
                        showDialog(msg);
                    }

                    @Override
                    protected void onHandleError(final Throwable error) {
                        hideProgressDialog();
                        super.onHandleError(error);


                    }
                });

    }
    /**
     * Sends one pending-detail id to the server. It is reached from a row tap and from the
     * trade-detail dialog through onDetailSelected, and on success it reloads the whole plan so
     * the list shows the new state.
     */
    private void submitPayAccWaitDetail(String accWaitDetailID) {
        showProgressDialog("处理中");
        ApiClient.getInstance().getRetrofit().create(RepayServices.class).sendPayAccWaitDetailID(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(), accWaitDetailID)
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    protected void onHandleSuccess(String response, String msg) {

                        onPayAccWaitSubmitted(response, msg);
                    }

                    protected void onPayAccWaitSubmitted( String response, String msg) {
                        RepayPlanDetailActivity.this.hideProgressDialog();
                        loadPlanDetail();
                        UserSession.getInstance().setVerified(true);
                        UserSession.getInstance().setNotified(true);
                    }

                    @Override
                    protected void onHandleError(final Throwable error) {
                        super.onHandleError(error);
                        RepayPlanDetailActivity.this.hideProgressDialog();
                    }
                });

    }
    /**
     * Deletes the plan on the server. Unlike stopPlan, the success message is shown without being
     * stored, so on confirmation onConformClick matches it only through the suffix checks or else
     * finishes the screen.
     */
    private void deletePlan() {
        showProgressDialog("正在删除计划");
        ApiClient.getInstance().getRetrofit().create(RepayServices.class).payMentDelete(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(), planEntity.getRepaymentsId())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    protected void onHandleSuccess(String response, String msg) {

                        onPlanDeleted( response, msg);
                    }

                    protected void onPlanDeleted( String response, String msg) {
                        hideProgressDialog();
                        UserSession.getInstance().setNotified(true);
                        showDialog(msg);
                    }

                    @Override
                    protected void onHandleError(final Throwable error) {
                        hideProgressDialog();
                        super.onHandleError(error);


                    }
                });
    }
    /**
     * Routes a confirmed dialog by its text. The stored stop message reloads the plan and clears
     * itself; text ending in the delete or cancel prompt runs the matching call; any other text
     * finishes the activity. The stop message is checked first, so it takes priority if two texts
     * overlap.
     */
    @Override
    public void onConformClick(String msg) {
        super.onConformClick(msg);
        if(msg.equals(pendingStopMessage)){
            pendingStopMessage = "";
            loadPlanDetail();
        }else if(msg.endsWith(deleteConfirmMessage)){
            //删除计划
            deletePlan();
        }else if(msg.endsWith(cancelConfirmMessage)){
            //取消计划
            stopPlan(planEntity);
        }else{
            finish();
        }
    }
    @Override
    public void onDetailSelected(String accWaitDetailID) {
        submitPayAccWaitDetail(accWaitDetailID);

    }
    @Override
    public void onBackPressed() {
        // Passes the action string to closeActivity before this screen finishes.
        closeActivity("action.exit.createPlanActivity01");
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and sent to onBackPressed, so the default back handling
        // does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 按日期分组，转换为树形节点列表（日期节点后跟其子节点）
    public ArrayList<TreeNode<RepayPlanItemEntity>> buildTree(List<RepayPlanItemEntity> planItemEntities) {
        // Day keys come from getDay when planId is set and from getMounthDay otherwise. An item
        // whose time throws ParseException is left out of the tree.
        java.util.ArrayList<TreeNode<RepayPlanItemEntity>> result = new java.util.ArrayList<>();
        //将列表中的数据按获取时间进行分类
        Map<String, List<RepayPlanItemEntity>> planMap = new HashMap<String, List<RepayPlanItemEntity>>();
        String date = null;

        for (int i = 0; i < planItemEntities.size(); i++) {
            try {
                String day;
                if (!TextUtils.isEmpty(planId)) {
                    day = DateUtil.getDay(planItemEntities.get(i).getRepaymentsTime());
                } else {
                    day = DateUtil.getMounthDay(planItemEntities.get(i).getRepaymentsTime());
                }

                // An empty day becomes an empty-string key only while no key has been set yet.
                // After that the key just follows each item's day, so the map groups items by day
                // even when a day appears again out of order.
                if (TextUtils.isEmpty(date)) {
                    if (TextUtils.isEmpty(day)) {
                        day = "";
                    }
                    date = day;
                } else if (!date.equals(day)) {
                    date = day;
                }

                List<RepayPlanItemEntity> planList = planMap.get(date);
                if(planList==null){
                    planList = new ArrayList<RepayPlanItemEntity>();
                }
                planList.add(planItemEntities.get(i));
                planMap.put(date, planList);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // HashMap keeps no order, so the groups are sorted by plain string comparison of their day
        // keys. For example, keys "12" and "05" come out as "05" then "12".
        List<Map.Entry<String, List<RepayPlanItemEntity>>> entries = new ArrayList<>(planMap.entrySet());
        Collections.sort(entries, (e1, e2) -> e1.getKey().compareTo(e2.getKey()));
        for (int i = 0; i < entries.size(); i++) {
            Map.Entry<String, List<RepayPlanItemEntity>> entry = entries.get(i);
            String entryKey = entry.getKey();
            // Each group gets a root node that holds a new entity with only its key set to the
            // day, and the node starts expanded.
            TreeNode<RepayPlanItemEntity> treeNode = new TreeNode<>(i, 0);
            RepayPlanItemEntity keyPlanItem = new RepayPlanItemEntity();
            keyPlanItem.setKey(entryKey);
            treeNode.setData(keyPlanItem);
            treeNode.setExpanded(true);
            //建立子节点
            List<TreeNode<RepayPlanItemEntity>> childrenNodes = new ArrayList<>();
            List<RepayPlanItemEntity> childrenList = entry.getValue();
            for (int j = 0; j < childrenList.size(); j++) {
                // Each child gets i + j + 1 as its first argument and the group index i as its
                // second; i is also the first argument its group node received.
                TreeNode<RepayPlanItemEntity> childNode = new TreeNode<>(i + j + 1, i);
                RepayPlanItemEntity repayPlanItemEntity = childrenList.get(j);
                // Types "0" and "1" choose the row icon, and any other type leaves the icon
                // unchanged. getType() must not be null here.
                if (repayPlanItemEntity.getType().equals("0")) {
                    repayPlanItemEntity.setIconId(R.mipmap.ic_repay);
                } else if (repayPlanItemEntity.getType().equals("1")) {
                    repayPlanItemEntity.setIconId(R.mipmap.ic_trade);
                }
                childNode.setExpanded(true);
                childNode.setData(repayPlanItemEntity);
                childNode.setParent(treeNode);
                childrenNodes.add(childNode);

            }
            treeNode.setChildren(childrenNodes);
            result.add(treeNode);
            // The result is flat: each group node is followed directly by its children. For
            // example, group A with 2 items and group B with 1 item gives A, a1, a2, B, b1.
            result.addAll(childrenNodes);
        }

        return result;
    }

}
