/*
 * Hosts an H5 page in a vertical layout, with a title bar above a web view, and wires a JsBridge
 * to a JsMethodFactory so page calls reach native handlers. loadWeb packs the URL, token and
 * optional JSON parameters into the launching Intent. onCreate reads them back, builds the views,
 * registers the handlers and loads the URL last. Handlers reach back into this activity for the
 * token, the parameters, back navigation and permission requests. Permission outcomes return
 * through one PermissionHelper callback keyed by request code, while activity results go to every
 * registered handler.
 */
package com.braveno.credittest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.braveno.credittest.callback.SimpleCallback;
import com.braveno.credittest.jsbridge.JsBridge;
import com.braveno.credittest.jsbridge.JsMethodFactory;
import com.braveno.credittest.jsbridge.LongitudeLatitudeJsMethod;
import com.braveno.credittest.util.PermissionHelper;
import com.braveno.credittest.view.ui.widget.BravenoWebView;
import com.braveno.credittest.view.ui.widget.TitleBar;

import org.json.JSONObject;

/**
 * H5页面容器：标题栏 + BravenoWebView，并通过JsBridge向页面提供js方法
 */
public class BravenoWebViewActivity extends Activity {

    /**
     * Extra keys shared by loadWeb, which writes them, and onCreate, which reads them. Renaming
     * only one side makes the value arrive as null.
     */
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TPF_TOKEN = "tpfToken";
    private static final String EXTRA_JSON_PARAMS = "jsonParams";

    /**
     * PermissionHelper的请求码：12 定位权限组，2 READ_PHONE_STATE
     */
    private static final int LOCATION_REQUEST_CODE = 12;
    private static final int PHONE_STATE_REQUEST_CODE = 2;

    private TitleBar titleBar;

    private BravenoWebView webView;

    private JsMethodFactory jsMethodFactory;

    private String tpfToken;

    private String jsonParams;

    /**
     * Callers waiting on a permission result. A new request of the same kind overwrites the
     * earlier caller, and the field is not cleared after it fires, so only the latest caller is
     * told.
     */
    private LongitudeLatitudeJsMethod.LocationPermissionCallback locationPermissionCallback;

    private SimpleCallback phoneStateCallback;

    /**
     * 打开H5页面
     *
     * @param url      页面地址
     * @param tpfToken 页面运行所需的token
     * @param params   页面运行所需的外部参数
     */
    public static void loadWeb(Context context, String url, String tpfToken, JSONObject params) {
        Intent intent = new Intent(context, BravenoWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TPF_TOKEN, tpfToken);
        // With null params the extra is left out, so getJsonParams later returns null. Non-null
        // params travel as their JSON text.
        if (params != null) {
            intent.putExtra(EXTRA_JSON_PARAMS, params.toString());
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        tpfToken = intent.getStringExtra(EXTRA_TPF_TOKEN);
        jsonParams = intent.getStringExtra(EXTRA_JSON_PARAMS);

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);

        titleBar = new TitleBar(this, null);
        titleBar.setBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's back button follows the same path as the system back key: the
                // page steps back through its history before the activity closes.
                onBackPressed();
            }
        });
        content.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout webContainer = new FrameLayout(this);
        webView = new BravenoWebView(this, null);
        webContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // 全屏视频容器
        FrameLayout videoContent = new FrameLayout(this);
        // The id lets this container be found with findViewById. It starts hidden and covers the
        // web view, because both fill the same FrameLayout.
        videoContent.setId(R.id.fl_video_content);
        videoContent.setVisibility(View.GONE);
        webContainer.addView(videoContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 makes the web area take all the height left below the title bar.
        content.addView(webContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(content);

        webView.setTitleBar(titleBar);
        // The factory and the bridge refer to each other. The bridge is built with the factory,
        // then the factory creates its handlers with the bridge, so the handlers can call back
        // into the page.
        jsMethodFactory = new JsMethodFactory(this);
        JsBridge jsBridge = new JsBridge(webView, jsMethodFactory);
        jsMethodFactory.registerMethods(jsBridge);

        // Loaded only after the handlers are registered. A missing URL extra passes null here.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL));
    }

    /**
     * 页面运行所需的外部参数（JSON字符串）
     */
    public String getJsonParams() {
        return jsonParams;
    }

    public String getTpfToken() {
        return tpfToken;
    }

    /**
     * 页面可后退时后退，否则关闭页面；js方法在非UI线程调用，所以切换到UI线程执行
     */
    @Override
    public void onBackPressed() {
        // runOnUiThread runs the block at once when called on the UI thread and posts it
        // otherwise. This way both title bar clicks and js handler threads reach the WebView on
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    // The outer class is named because a bare super inside the Runnable would
                    // refer to the anonymous class's superclass, not Activity.
                    BravenoWebViewActivity.super.onBackPressed();
                }
            }
        });
    }

    /**
     * 申请定位权限（精确定位、粗略定位），结果通过callback返回
     */
    public void accessFineLocationOrCoarseLocation(LongitudeLatitudeJsMethod.LocationPermissionCallback callback) {
        // Stored first so that permissionCallback can find it whenever PermissionHelper reports
        // the result.
        locationPermissionCallback = callback;
        PermissionHelper.requestLocationPermissions(this, permissionCallback);
    }

    /**
     * 申请读取手机状态权限，结果通过callback返回
     */
    public void readPhoneState(SimpleCallback callback) {
        phoneStateCallback = callback;
        PermissionHelper.requestPermission(this, PHONE_STATE_REQUEST_CODE, permissionCallback);
    }

    /**
     * Routes results by request code: 12 goes to the location caller and 2 to the phone-state
     * caller. Other codes are ignored, as are results that arrive while the matching caller is
     * null.
     */
    private PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
        @Override
        public void onPermissionGranted(int requestCode) {
            if (requestCode == LOCATION_REQUEST_CODE) {
                if (locationPermissionCallback != null) {
                    locationPermissionCallback.onGranted();
                }
            } else if (requestCode == PHONE_STATE_REQUEST_CODE) {
                if (phoneStateCallback != null) {
                    phoneStateCallback.onSuccess();
                }
            }
        }

        @Override
        public void onPermissionDenied(int requestCode) {
            if (requestCode == LOCATION_REQUEST_CODE) {
                if (locationPermissionCallback != null) {
                    locationPermissionCallback.onDenied();
                }
            } else if (requestCode == PHONE_STATE_REQUEST_CODE) {
                if (phoneStateCallback != null) {
                    phoneStateCallback.onFailure();
                }
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets PermissionHelper turn the system's result arrays into a grant or deny call on
        // permissionCallback.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all handlers, so each handler must check requestCode itself to
        // ignore results meant for others.
        jsMethodFactory.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the web view when the activity is destroyed.
        webView.destroy();
    }
}
