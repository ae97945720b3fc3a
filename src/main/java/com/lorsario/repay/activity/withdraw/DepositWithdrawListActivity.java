/*
 * Lists repayment plans as a BaseListActivity subclass. It supplies fetchData, the adapter, the
 * title and an empty starting list, and reports results through the inherited onDataLoaded and
 * onLoadError. fetchData requests a page from queryPayMentListV3, turns an unsuccessful response
 * into an error and passes the outcome on. Tapping a plan opens WithdrawActivityV3, and a
 * RESULT_OK from it refreshes the list.
 */
package com.lorsario.repay.activity.withdraw;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.content.Intent;
import android.os.Parcelable;

import com.lorsario.repay.adapter.PlanAdapter;
import com.lorsario.repay.api.RepayServices;
import com.lorsario.repay.base.BaseListActivity;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.network.lifecycle.DisposableManager;
import com.lorsario.repay.entity.RepayPlanEntity;
import com.lorsario.repay.entity.Response;
import com.braveno.credittest.util.LogUtil;
import com.lorsario.treelistadapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现
 */

public class DepositWithdrawListActivity extends BaseListActivity<RepayPlanEntity> {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used in onItemClick; any other result is ignored.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            loadData(REFRESH);
        }
    }

    @Override
    protected void onItemClick(RepayPlanEntity item) {
        Intent intent = new Intent(DepositWithdrawListActivity.this,
                WithdrawActivityV3.class);
        // The item is passed as a Parcelable, with "3" sent under "withrawType".
        intent.putExtra("repayPlanEntity", (Parcelable) item);
        intent.putExtra("withrawType", "3");
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void fetchData(int page) {
        LogUtil.logDebug("DepositWithdrawListActivity", "get_withdrawable_plan");
        // The page sent is the inherited currentPage, while the page argument is only handed to
        // the callbacks.
        ApiClient.getInstance().getRetrofit()
                .create(RepayServices.class)
                .queryPayMentListV3(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(),
                        "" + currentPage)
                .compose(ConnectionTransformer.checkNetwork(this))
                .map(response -> {
                    // A response with success set to false is thrown as a RuntimeException
                    // carrying its msg, so it reaches onError and onLoadError instead of onNext.
                    if (!response.success) {
                        throw new RuntimeException(response.msg);
                    }
                    return response;
                })
                .subscribe(new Observer<Response<List<RepayPlanEntity>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered in DisposableManager under "get_withdrawable_plan", the same
                        // tag that is logged above.
                        DisposableManager.getInstance().add("get_withdrawable_plan", d);
                    }

                    @Override
                    public void onNext(Response<List<RepayPlanEntity>> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadError(e, page);
                        // Both the error path and the success path reset the session's notified
                        // flag.
                        UserSession.getInstance().setNotified(false);
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleResponse(Response<List<RepayPlanEntity>> response) {
                        onDataLoaded(response, page);
                        UserSession.getInstance().setNotified(false);
                    }
                });
    }


    @Override
    protected List<RepayPlanEntity> initDataList() {
        // Each screen starts with a new, empty, mutable list.
        return new ArrayList<>();
    }


    @Override
    protected String getTitleText() {
        return "计划列表";
    }

    @Override
    public BaseAdapter<RepayPlanEntity> createAdapter() {
        return new PlanAdapter();
    }
}
