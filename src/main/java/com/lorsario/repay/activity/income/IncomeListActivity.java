package com.lorsario.repay.activity.income;

import a.a.b.b_2;
import a.a.h_2;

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
        // Loads one page of income details. The query sends currentPage as a string, while results
        // are delivered with the page argument.
        ApiClient.getInstance().getRetrofit().a(IncomeServices.class)
                .queryUserProfitDetailV3(UserSession.getInstance().getPhone(),
                        UserSession.getInstance().getToken(), currentPage + "")
                .a(ConnectionTransformer.checkNetwork(this))
                .b(response -> {
                    // A failed response becomes an exception carrying the server message, so it
                    // reaches onError and then onLoadError instead of onNext.
                    if (!response.success) {
                        throw new RuntimeException(response.msg);
                    } else {
                        return response;
                    }
                })
                .b(new h_2<Response<List<IncomeDetailEntity>>>() {
                    @Override
                    public void onSubscribe(b_2 d) {
                        // Registered under "get_income_list" so DisposableManager can dispose this
                        // request by that key.
                        DisposableManager.getInstance().add("get_income_list", d);
                    }

                    @Override
                    public void onNext(Response<List<IncomeDetailEntity>> incomeDetailEntityResponse) {
                        onDataLoaded(incomeDetailEntityResponse, page);
                        // Runs after every successful page load, not only the first one.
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
