/*
 * Shows a list of financial service entries fetched from the server and opens a web page for some
 * of them. onCreate sets up the data-bound layout, the list, the adapter and the click handler
 * once. onResume then requests the entries with the session's phone and token every time the
 * screen becomes visible. A successful response replaces the contents of the shared bankingServers
 * list, which is handed to the adapter. The progress dialog is hidden on both success and error.
 */
package com.lorsario.repay.activity.bankingservers;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.web.WebActivity2;
import com.lorsario.repay.adapter.BankingServerAdapter;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.TitleBar2;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.databinding.ActivityBankingServersBinding;
import com.lorsario.repay.entity.IconEntity;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.braveno.credittest.util.ToastDialogUtils;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class BankingServersActivity extends BaseActivity {

    private ActivityBankingServersBinding binding;
    private BankingServerAdapter adapter;
    /**
     * Backing list reused across reloads; it is cleared and refilled on each successful response,
     * so repeated onResume calls do not stack duplicate entries.
     */
    private List<IconEntity> bankingServers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_banking_servers);
        initViews();
    }

    private void initViews() {
        topBarHelper = new TitleBar2(this);
        topBarHelper.setTitle("金融服务");
        bankingServers = new ArrayList<IconEntity>();
        binding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.myRecyclerView.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#99C6CaCb")));
        adapter = new BankingServerAdapter();
        binding.myRecyclerView.setAdapter(adapter);
        // Routes by the clicked entry's indexId. Each of four known ids opens WebActivity2 with
        // its own indexId extra, for example "104" sends "07" and "12" sends "05". Any other id
        // only shows a toast and opens nothing.
        adapter.setOnItemClickListener(entity->{
            String id=entity.getIndexId();

            if(id.equals("104")){
                Intent it=new Intent();
                it.setClass(this, WebActivity2.class);
                it.putExtra("indexId","07");
                startActivity(it);
            }else if(id.equals("105")){
                Intent it=new Intent();
                it.setClass(this, WebActivity2.class);
                it.putExtra("indexId","08");
                startActivity(it);
            }else if(id.equals("15")){
                Intent it=new Intent();
                it.setClass(this, WebActivity2.class);
                it.putExtra("indexId","06");
                startActivity(it);
            }else if(id.equals("12")){
                Intent it=new Intent();
                it.setClass(this, WebActivity2.class);
                it.putExtra("indexId","05");
                startActivity(it);
            }else{
                ToastDialogUtils.showToast(this,"敬请期待");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list each time the user comes back to
        // this screen.
        loadBankingServers();
    }

    private void loadBankingServers() {
        // The dialog is opened before the request, so each callback below has to hide it or it
        // stays on screen.
        showProgressDialog("加载中...");
        ApiClient.getInstance()
                .getRetrofit()
                .create(UserServices.class)
                .getBankingServers(
                        UserSession.getInstance().getPhone(),
                        UserSession.getInstance().getToken()
                )
                .compose(ConnectionTransformer.checkNetwork(this))
                .subscribe(new BaseObserver<List<IconEntity>>(this, true) {
                    @Override
                    protected void onHandleSuccess(List<IconEntity> iconEntities, String title) {
                        onServersLoaded(iconEntities, title);
                    }

                    protected void onServersLoaded(List<IconEntity> iconEntities, String title) {
                        hideProgressDialog();
                        // Clearing first makes the adapter show exactly the latest server list
                        // rather than old and new entries together.
                        bankingServers.clear();
                        bankingServers.addAll(iconEntities);
                        adapter.setItems(bankingServers);
                    }

                    @Override
                    protected void onHandleError(Throwable t) {
                        // Lets the base observer handle the failure first, then dismisses the
                        // dialog opened in loadBankingServers.
                        super.onHandleError(t);
                        hideProgressDialog();
                    }
                });
    }
}
