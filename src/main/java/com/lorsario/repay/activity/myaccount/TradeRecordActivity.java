/*
 * Plugs trade records into RecordListActivity by supplying the title, the adapter, the page
 * request and each record's creation time; the base class does the loading, paging and grouping by
 * month. A long press on a record row asks for confirmation in a dialog and then calls the delete
 * service. On success the list reloads from page 1, so the deleted record disappears.
 */
package com.lorsario.repay.activity.myaccount;

import android.support.v7.app.AlertDialog;

import com.lorsario.repay.adapter.TradeRecordAdapter;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.RecordListActivity;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.entity.PinnedSectionBean;
import com.lorsario.repay.entity.Response;
import com.lorsario.repay.entity.TradeRecordEntity;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.treelistadapter.BaseAdapter;

import java.util.List;

import io.reactivex.Observable;

/** The trade records by month; a long press on a record offers to delete it. */
public class TradeRecordActivity extends RecordListActivity<TradeRecordEntity> {

    @Override
    protected String getTitleText() {
        return "交易记录";
    }

    @Override
    protected BaseAdapter<PinnedSectionBean<TradeRecordEntity>> createAdapter() {
        TradeRecordAdapter tradeAdapter = new TradeRecordAdapter();
        tradeAdapter.onItemLongClickListener = bean -> {
            // Month header rows carry null data, so long presses on them are ignored.
            if (bean.getData() != null) confirmDelete(bean.getData());
        };
        return tradeAdapter;
    }

    @Override
    protected Observable<Response<List<TradeRecordEntity>>> requestPage(int page) {
        // The page number is sent as a string, and the phone and token are read from UserSession
        // on every call rather than kept.
        return ApiClient.getInstance().getRetrofit().create(UserServices.class)
                .queryTradeDetail(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(), page + "");
    }

    @Override
    protected String getCreateTime(TradeRecordEntity record) {
        return record.getCreateTime();
    }

    private void confirmDelete(TradeRecordEntity record) {
        new AlertDialog.Builder(this)
                .setMessage("删除这条交易记录？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (dialog, which) -> delete(record))
                .show();
    }

    void delete(TradeRecordEntity record) {
        ApiClient.getInstance().getRetrofit().create(UserServices.class)
                .deleteTradeDetail(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(), record.getTradeWaterId())
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    protected void onHandleSuccess(String data, String msg) {
                        // Reloading fetches page 1 again and rebuilds all rows, dropping any later
                        // pages already loaded.
                        reload();
                    }
                });
    }
}
