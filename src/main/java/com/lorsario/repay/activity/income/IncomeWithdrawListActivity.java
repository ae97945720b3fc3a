/*
 * Loads the signed-in user's withdrawal records page by page for the list screen that
 * BaseListActivity provides, which calls fetchData and takes the outcome through onDataLoaded or
 * onLoadError. Each request sends the session phone and token plus currentPage as a string, and
 * passes through the network-check transformer before the success test. A failed response is
 * turned into an error so it follows the same path as a network failure. The subscription is
 * registered with DisposableManager under its own fixed key.
 */
package com.lorsario.repay.activity.income;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import com.lorsario.repay.adapter.IncomeWithdrawListAdapter;
import com.lorsario.repay.api.IncomeServices;
import com.lorsario.repay.base.BaseListActivity;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.entity.IncomeWithdrawEntity;
import com.lorsario.repay.entity.Response;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.network.lifecycle.DisposableManager;
import com.lorsario.treelistadapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class IncomeWithdrawListActivity extends BaseListActivity<IncomeWithdrawEntity>
{
    @Override
    protected void onItemClick(IncomeWithdrawEntity item) {

    }

    @Override
    protected void fetchData(int page) {
        ApiClient.getInstance().getRetrofit().create(IncomeServices.class)
                .userProfitWithDetailV3(UserSession.getInstance().getPhone(),
                        UserSession.getInstance().getToken(), currentPage + "")
                .compose(ConnectionTransformer.checkNetwork(this))
                .map(response -> {
                    // When success is false the server msg is thrown as a RuntimeException, which
                    // routes the result to onError and onLoadError rather than onDataLoaded.
                    if (!response.success) {
                        throw new RuntimeException(response.msg);
                    } else {
                        return response;
                    }
                })
                .subscribe(new Observer<Response<List<IncomeWithdrawEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is stored under get_income_withdraw_list so it can be
                        // disposed by that key.
                        DisposableManager.getInstance().add("get_income_withdraw_list", d);
                    }

                    @Override
                    public void onNext(Response<List<IncomeWithdrawEntity>> response) {
                        // The records are passed on with the page argument, then the notified flag
                        // in the session is cleared after each successful load.
                        onDataLoaded(response, page);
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
    protected List<IncomeWithdrawEntity> initDataList() {
        return new ArrayList<>();
    }

    @Override
    protected String getTitleText() {
        return "提现明细";
    }

    @Override
    public BaseAdapter<IncomeWithdrawEntity> createAdapter() {
        return new IncomeWithdrawListAdapter();
    }
}
