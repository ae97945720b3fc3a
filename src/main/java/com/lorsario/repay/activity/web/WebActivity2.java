/*
 * Fetches a page URL for the index id in the launching intent, then either shows it in the
 * inherited web view or passes it to LoadH5GameActivity. onCreate reads the extras, sets the top
 * bar title and calls getUrl. The observer in getUrl picks the destination once the URL arrives.
 * Confirming a dialog closes the screen.
 */
package com.lorsario.repay.activity.web;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.selvidex.h5.cross2sdk.LoadH5GameActivity;

import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.entity.WebUrlEntity;

public class WebActivity2 extends BaseWebActivity {

    /**
     * Sent as the last argument of getHomePageUrlNew and compared in onHandleSuccess to pick the
     * destination. It is reset to an empty string when reading the extras throws.
     */
    private String indexId = "";
    private String title = "还吧";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            indexId = getIntent().getStringExtra("indexId");
            title = getIntent().getStringExtra("title");
        } catch (Exception e) {
            e.printStackTrace();
            indexId = "";
        }

        // The title from the intent is also forwarded as the H5 page header title.
        topBarHelper.setTitle(title);
        getUrl();
    }


    private void getUrl() {

        ApiClient.getInstance().getRetrofit().create(UserServices.class)
                .getHomePageUrlNew(UserSession
                                .getInstance().getPhone(),
                        UserSession.getInstance().getToken(), indexId)
                .compose(ConnectionTransformer
                        .checkNetwork(this))
                .subscribe(new BaseObserver<WebUrlEntity>(this, "getHomePageUrlNew", false) {
                    @Override
                    protected void onHandleSuccess(final WebUrlEntity webUrlEntity, String msg) {
                        hideProgressDialog();

                        // index 201 opens the H5 game page instead of the embedded web view
                        if (TextUtils.equals(indexId, "201")) {
                            Intent intent = new Intent(WebActivity2.this, LoadH5GameActivity.class);
                            intent.putExtra("loadh5gameactivity_channel_link", webUrlEntity.getUrl());
                            intent.putExtra("loadh5gameactivity_header_title", title);
                            intent.putExtra("loadh5gameactivity_header_gone", true);
                            startActivity(intent);
                            // Finishing removes this screen, so going back from the H5 page does
                            // not return here.
                            finish();
                        } else {
                            binding.webView.loadUrl(webUrlEntity.getUrl());
                        }

                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        hideProgressDialog();
                        // Errors are reported as a toast, and the web view stays unloaded.
                        onRequestError(e, BaseActivity.HintType.TOAST);
                    }
                });

    }

    @Override
    public void onConformClick(String identity) {
        // Any confirmed dialog closes the screen after the base handling runs.
        super.onConformClick(identity);
        finish();

    }
}
