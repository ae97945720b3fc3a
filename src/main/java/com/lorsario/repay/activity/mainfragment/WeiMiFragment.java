/*
 * Offers a single button that asks for storage-write and phone-state permissions on a throttled
 * tap, then queries the session user's channel configuration for the WEIMI channel. A status of
 * "0" opens the configured URL in BravenoWebViewActivity together with the session token. Any
 * other status shows a toast, and so do denied permissions. Nothing is loaded lazily, the root
 * view is kept across view recreations, and the fragment must be hosted by MainActivity.
 */
package com.lorsario.repay.activity.mainfragment;

import android.Manifest;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.WeiMiFragmentBinding;
import com.lorsario.repay.activity.MainActivity;
import com.lorsario.repay.api.UserServices;
import com.lorsario.repay.base.BaseActivity;
import com.lorsario.repay.base.BaseFragment;
import com.lorsario.repay.base.ThrottledClickListener;
import com.lorsario.repay.common.UserSession;
import com.lorsario.repay.network.BaseObserver;
import com.lorsario.repay.network.ApiClient;
import com.lorsario.repay.network.ConnectionTransformer;
import com.lorsario.repay.entity.ChannelConfig;
import com.braveno.credittest.util.LogUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.braveno.credittest.BravenoWebViewActivity;

import org.json.JSONObject;

public class WeiMiFragment extends BaseFragment {

    private WeiMiFragmentBinding binding;
    private View rootView;

    private BaseActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The first call inflates; later calls detach the kept root view from its old parent and
        // return it again.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wei_mi
                    , container, false);
            rootView = binding.getRoot();
        } else {
            // rootView非空，说明之前根rootView已经被初始化过，则复用即可。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }


    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.logDebug("WeiMiFragment", "onActivityCreated");

        // Runs on every onActivityCreated. Setting the listener again on the same reused view
        // replaces the earlier one.
        bindEvents();
    }

    private void bindEvents() {
        binding.weimiLoad.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSingleClick(View v) {
                requestPermissionsAndLoad();
            }
        });
    }

    @Override
    protected void onAttachContext(Context context) {
        // The cast throws ClassCastException if any other kind of host attaches the fragment.
        activity = (MainActivity) context;
    }

    private void requestPermissionsAndLoad() {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // Asked for several permissions at once, request emits a single value, which is true only
        // when every one of them was granted.
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE
                )
                .subscribe(granted -> {
                    if (granted) {
                        loadChannelConfig();
                    } else {
                        // Oups permission denied
                        Toast.makeText(activity, "权限被禁止，将影响APP部分功能的使用。", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void loadChannelConfig() {
        showProgressDialog("加载中...");

        ApiClient.getInstance().getRetrofit().create(UserServices.class).queryChannelConfig(UserSession.getInstance().getPhone(), UserSession.getInstance().getToken(), "WEIMI")
                .compose(ConnectionTransformer.checkNetwork(activity))
                .subscribe(new BaseObserver<ChannelConfig>(activity, "queryChannelConfig", true) {
                    @Override
                    protected void onHandleSuccess(ChannelConfig data, String message) {
                        handleChannelConfig(data, message);
                    }

                    protected void handleChannelConfig(ChannelConfig config, String successMsg) {
                        // The dialog is closed before branching, so it is dismissed whether the
                        // page opens or the channel is reported unavailable.
                        hideProgressDialog();

                        if (config.getStatus().equals("0")) {
                            openWebPage(config);
                        } else {
                            Toast.makeText(activity, "暂不可用。", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        hideProgressDialog();
                        super.onHandleError(e);
                    }
                });

    }

    private void openWebPage(ChannelConfig config) {

        // No fields are added to this object; it goes along empty with the channel URL and the
        // session token.
        JSONObject pjsonInfo = new JSONObject();

        BravenoWebViewActivity.loadWeb(activity, config.getChannelUrl(), UserSession.getInstance().getToken(), pjsonInfo);
    }

}
