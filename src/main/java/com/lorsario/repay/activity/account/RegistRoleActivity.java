/*
 * Shows a web page in a WebView, titled with the "type" extra from the starting intent. The same
 * extra also picks the page: one value loads a remote agreement page, another loads a bundled
 * asset, and any other value loads nothing. DOM storage, file access and an app cache in the app's
 * cache directory are enabled before loading.
 */
package com.lorsario.repay.activity.account;

import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorsario.repay.R;
import com.lorsario.repay.activity.web.BaseWebActivity;
import com.lorsario.repay.common.TitleBar2;

public class RegistRoleActivity extends BaseWebActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_role);

        setupWebView();
    }

    protected void setupWebView() {
        topBarHelper = new TitleBar2(this);
        // type serves as both the title and the page selector, so a caller gets content only by
        // passing one of the two literal values compared below.
        String type = getIntent().getStringExtra("type");
        topBarHelper.setTitle(type);
        webView = findViewById(R.id.webview);
        WebSettings setting = webView.getSettings();
        setting.setDomStorageEnabled(true);
        //缓存文件最大值
        setting.setAppCacheMaxSize(8 * 1024 * 1024);
        //设置缓存存放地址
        String cachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        setting.setAppCachePath(cachePath);
        //设置启用缓存
        setting.setAllowFileAccess(true);
        setting.setAppCacheEnabled(true);
        // 重写一个WebViewClient类，让网页在此应用内部显示
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时终止加载
                handler.cancel();
            }
        });
        if (type.equals("用户协议")) {
            webView.loadUrl("http://agreement.example/files/registration.html");
        } else if (type.equals("关于我们")) {
            webView.loadUrl("file:///android_asset/introduce_xingzhifu.html");
        }
    }
}
