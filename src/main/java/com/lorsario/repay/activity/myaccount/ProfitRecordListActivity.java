/*
 * Plugs profit records into BaseListActivity, supplying the title, an empty starting list, the
 * adapter and a fetchData that loads one page. fetchData queries the server with the session phone
 * and token and turns a response whose success flag is false into an error carrying its msg. It
 * then forwards the response or error, with the page argument, to onDataLoaded or onLoadError. The
 * subscription is handed to DisposableManager under get_profit_record, and tapping a row does
 * nothing.
 */
package com.lorsario.repay.activity.myaccount;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.lorsario.repay.adapter.ProfitAdapter;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.BaseListActivity;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.entity.Profit;
import com.lorsario.repay.entity.Response;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.network.lifecycle.DisposableManager;
import com.braveno.credittest.util.LogUtil;
import com.lorsario.treelistadapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 收益列表
 */
public class ProfitRecordListActivity extends BaseListActivity<Profit> {


    @Override
    protected void onItemClick(Profit item) {
    }

    @Override
    protected void fetchData(final int page) {
        LogUtil.logDebug("ProfitRecordListActivity", "get_profit_record");
        ApiClient.getInstance()
                .getRetrofit()
                .create(UserServices.class)
                .queryUserProfit(UserSession.getInstance().getPhone(),
                        UserSession.getInstance().getToken(), "" + currentPage)
                .compose(ConnectionTransformer.checkNetwork(this))
                .map(response -> {
                    // A reply that arrives but reports failure is thrown, so it reaches onError
                    // and onLoadError the same way a network failure does.
                    if (!response.success) {
                        throw new RuntimeException(response.msg);
                    }
                    return response;
                })
                .subscribe(new Observer<Response<List<Profit>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered under the same get_profit_record tag that the debug log uses.
                        DisposableManager.getInstance().add("get_profit_record", d);
                    }

                    @Override
                    public void onNext(Response<List<Profit>> response) {
                        // The page argument of fetchData is passed back with the data.
                        onDataLoaded(response, page);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadError(e, page);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected List<Profit> initDataList() {
        // Starts empty; records arrive through onDataLoaded.
        return new ArrayList<>();
    }

    @Override
    protected String getTitleText() {
        return "收益列表";
    }

    @Override
    public BaseAdapter<Profit> createAdapter() {
        return new ProfitAdapter();
    }
}
