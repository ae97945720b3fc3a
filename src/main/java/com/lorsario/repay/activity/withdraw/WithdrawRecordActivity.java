/*
 * Plugs withdraw records into RecordListActivity, which handles loading, paging and grouping by
 * month. Tapping a record row starts WithdrawRecordDetailActivity with the record as a Parcelable
 * extra under request code 100. When that screen returns RESULT_OK, the list reloads from page 1.
 */
package com.lorsario.repay.activity.withdraw;

import android.content.Intent;

import com.lorsario.repay.adapter.WithdrawRecordAdapter;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.RecordListActivity;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.entity.PinnedSectionBean;
import com.lorsario.repay.entity.Response;
import com.lorsario.repay.entity.WithdrawRecordEntity;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.treelistadapter.BaseAdapter;

import java.util.List;

import io.reactivex.Observable;

/** The withdraw records by month; a record opens its detail. */
public class WithdrawRecordActivity extends RecordListActivity<WithdrawRecordEntity> {

    @Override
    protected String getTitleText() {
        return "提现记录";
    }

    @Override
    protected BaseAdapter<PinnedSectionBean<WithdrawRecordEntity>> createAdapter() {
        WithdrawRecordAdapter recordAdapter = new WithdrawRecordAdapter();
        recordAdapter.setOnItemClickListener(bean -> {
            // Header rows have null data and open nothing.
            if (bean.getData() == null) return;
            Intent intent = new Intent(this, WithdrawRecordDetailActivity.class);
            // The key must match the one WithdrawRecordDetailActivity reads with
            // getParcelableExtra.
            intent.putExtra("withdrawRecord", bean.getData());
            startActivityForResult(intent, 100);
        });
        return recordAdapter;
    }

    @Override
    protected Observable<Response<List<WithdrawRecordEntity>>> requestPage(int page) {
        // The page is sent as a string; for example, 2 becomes "2".
        return ApiClient.getInstance().getRetrofit().create(UserServices.class)
                .queryWithdrawWaterList(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(), page + "");
    }

    @Override
    protected String getCreateTime(WithdrawRecordEntity record) {
        return record.getCreateTime();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match, so a cancelled return keeps the current
        // list as it is.
        if (requestCode == 100 && resultCode == RESULT_OK) reload();
    }
}
