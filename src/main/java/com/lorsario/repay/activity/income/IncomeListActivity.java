/*
 * Loads the signed-in user's income detail records page by page for the list screen that
 * BaseListActivity provides, which calls fetchData and takes the outcome through onDataLoaded or
 * onLoadError. Each request sends the session phone and token plus currentPage as a string, and
 * passes through the network-check transformer before the success test. A failed response is
 * turned into an error so it takes the same path as a network failure. The subscription is
 * registered with DisposableManager under a fixed key.
 */
package com.lorsario.repay.activity.income;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import com.lorsario.repay.adapter.IncomeListAdapter;
import com.lorsario.repay.api.IncomeServices;
import com.lorsario.repay.base.BaseListActivity;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.entity.IncomeDetailEntity;
import com.lorsario.repay.entity.Response;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.network.lifecycle.DisposableManager;
import com.lorsario.treelistadapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class IncomeListActivity extends BaseListActivity<IncomeDetailEntity>
{
    @Override
    protected void onItemClick(IncomeDetailEntity item) {

    }

    @Override
    protected void fetchData(int page) {
        ApiClient.getInstance().getRetrofit().create(IncomeServices.class)
                .queryUserProfitDetailV3(UserSession.getInstance().getPhone(),
                        UserSession.getInstance().getToken(), currentPage + "")
                .compose(ConnectionTransformer.checkNetwork(this))
                .map(response -> {
                    // A response with success false becomes a RuntimeException carrying the server
                    // msg, so it reaches onError and onLoadError instead of onDataLoaded.
                    if (!response.success) {
                        throw new RuntimeException(response.msg);
                    } else {
                        return response;
                    }
                })
                .subscribe(new Observer<Response<List<IncomeDetailEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription under get_income_list lets it be disposed
                        // later by that key.
                        DisposableManager.getInstance().add("get_income_list", d);
                    }

                    @Override
                    public void onNext(Response<List<IncomeDetailEntity>> incomeDetailEntityResponse) {
                        // The rows are handed back together with the page argument, and the
                        // session's notified flag is cleared after each successful load.
                        onDataLoaded(incomeDetailEntityResponse, page);
                        UserSession.getInstance().setNotified(false);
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
    protected List<IncomeDetailEntity> initDataList() {
        return new ArrayList<>();
    }

    @Override
    protected String getTitleText() {
        return "收益明细";
    }

    @Override
    public BaseAdapter<IncomeDetailEntity> createAdapter() {
        return new IncomeListAdapter();
    }
}
