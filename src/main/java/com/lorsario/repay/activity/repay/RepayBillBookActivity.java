/*
 * Lists the repayment and spending records of a card or a plan in date groups, loading them page
 * by page from payMentOrderShow. reloadRecords resets to page one in refresh mode, and the delayed
 * load-more listener advances currentPage and asks for the next page in load-more mode.
 * handleRecords adds each page to records and rebuilds the whole flat tree with buildTree, so the
 * adapter always receives every loaded record grouped by date. Failures go to the empty layout on
 * refresh or to the list footer on load-more. Leaf clicks open a detail screen whose OK result
 * triggers a reload.
 */
package com.lorsario.repay.activity.repay;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.lorsario.repay.R;
import com.lorsario.repay.adapter.RepayBillRecordTreeAdapter;
import com.lorsario.repay.api.RepayServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.RepayBillbookBinding;
import com.lorsario.repay.entity.BillRecordEntity;
import com.lorsario.repay.entity.Response;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.utils.DateUtil;
import com.lorsario.repay.utils.NetUtils;
import com.lorsario.treelistadapter.TreeNode;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepayBillBookActivity extends BaseActivity
{
    /**
     * The two values of loadMode; the response and error handlers branch on them to either replace
     * or extend the list.
     */
    private static int refreshMode = 1;
    private static int loadMoreMode = 2;

    private RepayBillbookBinding binding;
    private RepayBillRecordTreeAdapter adapter;
    private List<TreeNode<BillRecordEntity>> treeItems;
    private List<BillRecordEntity> records;
    /**
     * One-based page sent to the server; totalPages is overwritten from the pager of each
     * successful response.
     */
    private int currentPage = 1;
    private int totalPages = 1;
    private int loadMode = refreshMode;

    /**
     * Either id may be absent. planId decides whether the adapter shows a header and which date
     * format buildTree groups by.
     */
    private String planId = null;
    private String creditCardId = null;

    private SwipeMenuRecyclerView.LoadMoreListener loadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener()
    {
        @Override
        public void onLoadMore()
        {
            // The request runs one second later. The page is advanced before the bound check, so
            // at the last page, for example currentPage 3 of 3, it becomes 4, nothing is
            // requested, and only reloadRecords brings it back to 1.
            binding.recyclerView.postDelayed(() -> {
                currentPage++;
                if(currentPage <= totalPages)
                {
                    loadMode = loadMoreMode;
                    requestBillRecords();
                }
            }, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_repay_billbook);
        // The plan id arrives under "planID", the card id under "creditCardId".
        planId = getIntent().getStringExtra("planID");
        creditCardId = getIntent().getStringExtra("creditCardId");
        setupViews();
        reloadRecords();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used when opening the detail screen, which returns RESULT_OK
        // when its dialog is confirmed; the list then reloads from page one.
        if(requestCode == 100 && resultCode == RESULT_OK)
        {
            reloadRecords();
        }
    }

    protected void setupViews()
    {
        treeItems = new ArrayList<>();
        records = new ArrayList<>();
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("流水");
        // Pull-to-refresh and the retry button both go through reloadRecords, so the page and mode
        // are always reset first.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> reloadRecords());
        binding.swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_orange_dark, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        binding.recyclerView.useDefaultLoadMore();
        binding.recyclerView.setLoadMoreListener(loadMoreListener);
        binding.recyclerView.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#99C6CaCb")));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RepayBillRecordTreeAdapter();
        // The header is shown only when the list belongs to a plan.
        if(TextUtils.isEmpty(this.planId))
        {
            adapter.setShowHeader(false);
        }
        else
        {
            adapter.setShowHeader(true);
        }
        adapter.setOnItemClickListener(item -> {
            // Root rows are the date headings built by buildTree, so clicks on them are ignored.
            if(item.isRoot()) return;

            // 如果是记录（而不是日期），则点击显示详情
            if(item.isLeaf())
            {
                Intent intent = new Intent(this, RepayBillBookDetailActivity.class);
                intent.putExtra("billRecordEntity", item.getData());
                startActivityForResult(intent, 100);
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.emptyLayout.retryButton.setOnClickListener((view) -> {
            reloadRecords();
        });
    }

    private void requestBillRecords()
    {
        // When offline, the no-network state is shown and no request is made, whatever the current
        // mode.
        if (!NetUtils.isConnected(this))
        {
            showNoNetwork();
            return;
        }

        ApiClient.getInstance().getRetrofit().create(RepayServices.class)
                .payMentOrderShow(
                        UserSession.getInstance().getPhone(),
                        UserSession.getInstance().getToken(),
                        this.planId,
                        this.creditCardId,
                        currentPage + ""
                ).compose(ConnectionTransformer.<Response<List<BillRecordEntity>>>checkNetwork(this))
                .map(stringResponse -> {
                    if(!stringResponse.success)
                    {
                        throw new RuntimeException(stringResponse.msg);
                    }
                    return stringResponse;
                })
                .subscribe(new Observer<Response<List<BillRecordEntity>>>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(Response<List<BillRecordEntity>> value)
                    {
                        handleRecords(value);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // A failed refresh shows the message in the empty layout. The three re-login
                        // texts below also open a dialog.
                        String msg = e.getMessage();
                        // A failed load-more steps the page back, so the next attempt asks for the
                        // same page again; for example, a failure on page 2 resets currentPage to
                        // 1, and the next scroll increments it to 2.
                        if(loadMode == refreshMode)
                        {
                            showError(msg);
                            binding.swipeRefreshLayout.setRefreshing(false);
                        }
                        else if(loadMode == loadMoreMode)
                        {
                            currentPage--;
                            binding.recyclerView.loadMoreError(0, msg);
                        }
                        if("请重新登录".equals(msg) || "请重新登陆".equals(msg) || "操作超时，请重新登录！".equals(msg))
                        {
                            showDialog(msg);
                        }
                    }

                    @Override
                    public void onComplete()
                    {

                    }

                    public void handleRecords(Response<List<BillRecordEntity>> result)
                    {
                        totalPages = result.getPager().getTotalPage();
                        // In both modes treeItems ends up holding the tree of all accumulated
                        // records, not just the new page. A date that spans two pages therefore
                        // appears as one group.
                        treeItems.clear();
                        if(loadMode == refreshMode) // 刷新
                        {
                            records.clear();
                            records.addAll(result.data);
                            treeItems = buildTree(records);
                            binding.swipeRefreshLayout.setRefreshing(false);
                        }
                        else if(loadMode == loadMoreMode) // 加载更多
                        {
                            records.addAll(result.data);
                            treeItems.addAll(buildTree(records));
                        }
                        binding.emptyLayout.emptyContainer.setVisibility(View.GONE);
                        binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                        adapter.setItems(treeItems);
                        // The second argument tells the list whether another page remains. For
                        // example, currentPage 2 of totalPages 2 gives 3 > 2, so the footer stops
                        // offering more.
                        if(currentPage+1 > totalPages)
                        {
                            binding.recyclerView.loadMoreFinish(false, false);
                        }
                        else
                        {
                            binding.recyclerView.loadMoreFinish(false, true);
                        }
                    }
                });
    }

    private void showNoNetwork()
    {
        // Posted to the UI thread so the views are touched correctly whichever thread calls it.
        runOnUiThread(() -> {
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.swipeRefreshLayout.setVisibility(View.GONE);
            binding.emptyLayout.emptyContainer.setVisibility(View.VISIBLE);
            binding.emptyLayout.emptyText.setVisibility(View.VISIBLE);
            binding.emptyLayout.emptyText.setText("未连接到网络");
            binding.emptyLayout.emptyIcon.setVisibility(View.GONE);
            binding.emptyLayout.retryButton.setVisibility(View.VISIBLE);
        });
    }

    private void showError(String msg)
    {
        // Same empty-layout state as showNoNetwork, but showing the given message; it is used for
        // failed refreshes.
        runOnUiThread(() -> {
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.swipeRefreshLayout.setVisibility(View.GONE);
            binding.emptyLayout.emptyContainer.setVisibility(View.VISIBLE);
            binding.emptyLayout.emptyText.setVisibility(View.VISIBLE);
            binding.emptyLayout.emptyText.setText(msg);
            binding.emptyLayout.emptyIcon.setVisibility(View.GONE);
            binding.emptyLayout.retryButton.setVisibility(View.VISIBLE);
        });
    }

    private void reloadRecords()
    {
        currentPage = 1;
        loadMode = refreshMode;
        requestBillRecords();
    }

    /**
     * Groups records by a date key, with getDay for a plan and getMounthDay otherwise, and returns
     * a flat list in which each heading is followed by its records. Each record joins the group of
     * its own key, so the input need not be sorted.
     */
    public ArrayList<TreeNode<BillRecordEntity>> buildTree(List<BillRecordEntity> items)
    {
        ArrayList<TreeNode<BillRecordEntity>> outputTrees = new ArrayList<>();
        // 键是日期，值是这一天的记录数组
        Map<String, List<BillRecordEntity>> map = new HashMap<>();
        String key = null;
        for (int i = 0; i < items.size(); i++)
        {
            String currentKey = null;
            try
            {
                if(!TextUtils.isEmpty(planId))
                {
                    currentKey = DateUtil.getDay(items.get(i).getRepaymentsTime());
                }
                else if(!TextUtils.isEmpty(creditCardId))
                {
                    currentKey = DateUtil.getMounthDay(items.get(i).getRepaymentsTime());
                }
                else
                {
                    currentKey = DateUtil.getMounthDay(items.get(i).getRepaymentsTime());
                }

                if (TextUtils.isEmpty(key))//判断是否是第一个数据
                {
                    key = TextUtils.isEmpty(currentKey) ? "" : currentKey;//记住第一个分组的key值
                }
                else if(!key.equals(currentKey))//不相等新建一个组
                {
                    key = currentKey;
                }
                List<BillRecordEntity> group = map.get(key);
                if (group == null)//如果是新的分组，就新建一个数据列表
                {
                    group = new ArrayList<>();
                }
                group.add(items.get(i));//将item添加到组中
                //按特定的组(key)给数据分组
                map.put(key, group);
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
        }
        List<Map.Entry<String, List<BillRecordEntity>>> entries = new ArrayList<>(map.entrySet());
        // Groups are ordered by comparing their keys as strings in reverse, for example "12"
        // before "03".
        Collections.sort(entries, (o1, o2) -> o2.getKey().compareTo(o1.getKey()));

        for (int i=0; i < entries.size();i++)
        {
            Map.Entry<String, List<BillRecordEntity>> entry = entries.get(i);
            String rootID = entry.getKey();
            // Root ids are the group index with parent 0. Children get id i+k+1 and parent i; for
            // example, in group 1 the first record gets id 2 and parent 1.
            TreeNode<BillRecordEntity> root = new TreeNode<>(i,0);

            // The heading row carries only the group key.
            BillRecordEntity rootData = new BillRecordEntity();
            rootData.setKey(rootID);
            root.setData(rootData);
            root.setExpanded(true);
            List<TreeNode<BillRecordEntity>> nodeItems = new ArrayList<>();
            List<BillRecordEntity> groupItems = entry.getValue();
            for (int k = 0; k <groupItems.size(); k++)
            {
                TreeNode<BillRecordEntity> temp = new TreeNode<>(i+k+1, i);// i用于传递根节点的标记，相当于children节点所指向的父节点ID
                BillRecordEntity itemData = groupItems.get(k);
                // Type "0" gets the repay icon and "1" the trade icon; any other type leaves the
                // icon unset.
                if(itemData.getType().equals("0"))
                {
                    itemData.setIconId(R.mipmap.ic_repay);
                }
                else if(itemData.getType().equals("1"))
                {
                    itemData.setIconId(R.mipmap.ic_trade);
                }
                temp.setExpanded(true);
                temp.setData(itemData);
                temp.setParent(root);
                nodeItems.add(temp);

            }
            root.setChildren(nodeItems);
            outputTrees.add(root);
            // Flattens the group: the root goes first, then its children, which is the order the
            // adapter displays.
            outputTrees.addAll(nodeItems);
        }
        return outputTrees;
    }
}
