/*
 * Drives a paged record list for subclasses, which supply the title, adapter, page request and
 * creation time. onCreate builds the views and calls reload, which requests page 1; load-more
 * requests page + 1 and pull-to-refresh reloads. Each successful response updates records and
 * page, regroups all records into header and record rows, and replaces the adapter items. Grouping
 * relies on records arriving in month order, because a new header starts whenever the month key
 * changes.
 */
package com.lorsario.repay.base;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.lorsario.repay.R;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.databinding.ActivityTradeRecordBinding;
import com.lorsario.repay.entity.PinnedSectionBean;
import com.lorsario.repay.entity.Response;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.utils.DateUtil;
import com.lorsario.treelistadapter.BaseAdapter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * A paged record list with a month header before each month's records (PinnedSectionBean type 1
 * headers and type 2 records, as TradeRecordAdapter and WithdrawRecordAdapter show them).
 */
public abstract class RecordListActivity<T> extends BaseActivity {
    protected ActivityTradeRecordBinding binding;
    protected BaseAdapter<PinnedSectionBean<T>> adapter;
    /**
     * Holds every record loaded since the last page-1 response, in server order.
     */
    private final List<T> records = new ArrayList<>();
    /**
     * This is the page of the last successful response, not of the last request, so after a failed
     * load the next load-more asks for the same page again.
     */
    private int page = 1;

    protected abstract String getTitleText();

    protected abstract BaseAdapter<PinnedSectionBean<T>> createAdapter();

    protected abstract Observable<Response<List<T>>> requestPage(int page);

    protected abstract String getCreateTime(T record);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trade_record);
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle(getTitleText());
        adapter = createAdapter();
        binding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.myRecyclerView.useDefaultLoadMore();
        binding.myRecyclerView.setLoadMoreListener(() -> load(page + 1));
        binding.myRecyclerView.setAdapter(adapter);
        binding.swipeRefresh.setOnRefreshListener(this::reload);
        reload();
    }

    protected void reload() {
        load(1);
    }

    private void load(int pageNum) {
        requestPage(pageNum)
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<List<T>>(this, true) {
                    @Override
                    protected void onHandleSuccess(List<T> list, String msg) {
                        binding.swipeRefresh.setRefreshing(false);
                        // Page 1 replaces the list; later pages append to it.
                        if (pageNum == 1) records.clear();
                        if (list != null) records.addAll(list);
                        page = pageNum;
                        adapter.setItems(group(records));
                        // More pages are assumed only when this page has at least 10 items; for
                        // example, a page of 10 keeps load-more on, while a page of 9 turns it
                        // off.
                        boolean more = list != null && !list.isEmpty() && list.size() >= 10;
                        binding.myRecyclerView.loadMoreFinish(records.isEmpty(), more);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                        binding.swipeRefresh.setRefreshing(false);
                        // On error, load-more stays enabled so the user can try again.
                        binding.myRecyclerView.loadMoreFinish(records.isEmpty(), true);
                    }
                });
    }

    private List<PinnedSectionBean<T>> group(List<T> list) {
        List<PinnedSectionBean<T>> rows = new ArrayList<>();
        String month = null;
        for (T record : list) {
            String key;
            try {
                key = DateUtil.getYearMounth(getCreateTime(record));
            } catch (ParseException e) {
                // Records whose time cannot be parsed are grouped under a header with an empty
                // key.
                key = "";
            }
            // month starts as null, so the first record always opens a header; for example, months
            // A, A, B give header A, A, A, header B, B.
            if (!key.equals(month)) {
                rows.add(new PinnedSectionBean<>(1, key, null));
                month = key;
            }
            rows.add(new PinnedSectionBean<>(2, key, record));
        }
        return rows;
    }
}
