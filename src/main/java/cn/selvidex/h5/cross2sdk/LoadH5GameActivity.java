/*
 * Shows an H5 game page in a WebView under a configurable header. onCreate binds the views and
 * calls startLoading, which reads the intent extras into fields and limits the target address to
 * the official domain, falling back to its home address otherwise. It then applies the header
 * options, configures the WebView and loads the page. The inner WebViewClient hands two
 * payment-app URL schemes to other apps, shows a loading dialog on the first page start, and takes
 * the header title from the page when the intent gave none. Back presses walk the web history
 * before a double-press exit.
 */
package cn.selvidex.h5.cross2sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.selvidex.h5.cross2sdk.views.Header;
import cn.selvidex.h5.cross2sdk.views.LoadingDialog;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class LoadH5GameActivity extends Activity {

    private String url;//地址

    /**
     * The 0f and -1 defaults are the "not set" markers tested in setupHeader; readIntentExtras
     * always overwrites them with 20 and 50 when the extras are absent, so the markers only skip a
     * setter when a caller passes exactly "0" or "-1".
     */
    private float titleSize = 0f;
    private String headerTitle;
    private int headerHeight = -1;

    private String titleSizeText;
    private String headerHeightText;
    private boolean headerGone;

    /**
     * This is created lazily in onPageStarted and never set back to null, so the dialog appears
     * only for the first page start of this activity.
     */
    private LoadingDialog loadingDialog;

    private WebView webView;
    private Header header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_load);

        webView = findViewById(R.id.web_h5);
        header = findViewById(R.id.header);

        // This must run after both findViewById calls, because readIntentExtras already calls
        // header.setTitle.
        startLoading();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity goes away would leak its window, so it is
        // dismissed before the WebView is destroyed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    //读取打开H5时Intent传递过来的字符串
    private void readIntentExtras() {
        Intent intent = getIntent();

        url = intent.getStringExtra("loadh5gameactivity_channel_link");

        if (url != null) {
            url = url.trim();
        }

        headerTitle = intent.getStringExtra("loadh5gameactivity_header_title");
        if (headerTitle != null) {
            headerTitle = headerTitle.trim();
        }

        headerHeightText = intent.getStringExtra("loadh5gameactivity_header_height");
        if (headerHeightText != null) {
            headerHeightText = headerHeightText.trim();
        }

        titleSizeText = intent.getStringExtra("loadh5gameactivity_header_title_size");
        if (titleSizeText != null) {
            titleSizeText = titleSizeText.trim();
        }

        // 隐藏Header
        headerGone = intent.getBooleanExtra("loadh5gameactivity_header_gone", false);


        // Text that is not a number throws NumberFormatException here, which escapes from
        // onCreate.
        titleSize = !TextUtils.isEmpty(titleSizeText) ? Float.parseFloat(titleSizeText) : 20f;
        headerHeight = !TextUtils.isEmpty(headerHeightText) ? Integer.parseInt(headerHeightText) : 50;


        // With no title extra the header keeps its layout title until onPageFinished copies in the
        // page title.
        if (!TextUtils.isEmpty(headerTitle)) {
            header.setTitle(headerTitle);
        }


        //如果无url初始化，将url使用官网域名
        if (TextUtils.isEmpty(url)) {
            url = "https://h5.gamehub.example";
        } else {
            // A URL that already carries a scheme is judged by its parsed host only, and is kept
            // unchanged (even plain http) when that host passes.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                //将url域名非法则使用官网域名
                if (!isOfficialHost(host, ".")) {
                    url = "https://h5.gamehub.example";
                }
            } else {
                //将url域名非法则使用官网域名
                if (!hasOfficialDomain(url, ".")) {
                    url = "https://h5.gamehub.example";
                } else {
                    //将url加上https开头
                    url = "https://" + url;
                }
            }
        }
    }

    //校验host是否属于官方域名
    private boolean isOfficialHost(String host, String symbol) {
        String domain = "";
        //判断非空
        if (!TextUtils.isEmpty(host)) {
            //判断h5的域名，有无子域名
            if (host.startsWith("h5.")) {
                // Removes the first label, so a host starting with h5. passes when exactly the
                // official domain follows. A host without any dot has indexOf return -1, so the
                // whole host is kept.
                domain = host.substring(host.indexOf(symbol) + 1, host.length());
            } else {
                // Any other host loses its first two labels: pay.m.<domain> reduces to <domain>
                // and passes, while m.<domain> reduces to its last label and fails.
                domain = host.substring(host.indexOf(symbol) + 1, host.length());
                domain = domain.substring(domain.indexOf(symbol) + 1, domain.length());
            }

            return "gamehub.example".equals(domain);
        } else {
            return false;
        }
    }

    //判断url是否属于官方域名
    private boolean hasOfficialDomain(String url, String symbol) {
        String domain = "";

        if (!TextUtils.isEmpty(url)) {
            // The part before the first slash is treated as the host; a value starting with a
            // slash yields an empty host, and both checks on it return false.
            if (url.contains("/")) {
                domain = url.substring(0, url.indexOf("/"));
            } else {
                // Exactly one leading label is dropped, so a sub.<domain> value passes but the
                // bare domain leaves only its last label and fails.
                return "gamehub.example".equals(url.substring(url.indexOf(symbol) + 1, url.length()));
            }
            return "gamehub.example".equals(domain.substring(domain.indexOf(symbol) + 1, domain.length()))
                    || hasOfficialDomain(domain, ".");
        } else {
            return false;
        }
    }

    //开始加载H5网页游戏
    private void startLoading() {
        //读取Intent传递过来的字符串
        readIntentExtras();
        //设置Header相关的应用
        setupHeader();
        //对WebView进行设置
        setupWebSettings();
        //加载WebView
        webView.loadUrl(url);
        // Third-party cookies are enabled for this WebView, and the store is persisted with the
        // API-specific call below: CookieSyncManager before Lollipop, flush from Lollipop on.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        //同步cookie
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    private void setupHeader() {
        // A hidden header skips the size and height setters, but the back listener below is still
        // attached.
        if (headerGone) {
            header.setHeaderGone(headerGone);
        } else {
            if (titleSize != 0f) {
                header.setHeaderTitleSize(titleSize);
            }

            if (headerHeight != -1) {
                header.setHeaderHeight(headerHeight);
            }
        }

        // The header's left button closes the activity directly, with no WebView history or
        // double-press check.
        header.setHeaderLeftClickListener(new Header.OnHeaderLeftClickListener() {
            @Override
            public void onHeaderLeftClick() {
                finish();
            }
        });
    }

    //设置WebSettings
    private void setupWebSettings() {
        WebSettings settings = webView.getSettings();
        //支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 使用宽视口
        settings.setUseWideViewPort(true);
        // The app cache uses getCacheDir, set further down; geolocation data is stored under
        // getFilesDir.
        settings.setAppCacheEnabled(true);
        // 默认缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 自适应屏幕
        settings.setLoadWithOverviewMode(true);
        // 支持js
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        // 设置允许访问文件数据
        settings.setAllowFileAccess(true);
        // File access stays on for the WebView, but pages loaded from file URLs may not read other
        // files or other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // 缓存路径与本地存储
        settings.setAppCachePath(getCacheDir().toString());
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationDatabasePath(getFilesDir().toString());
        // 开启缩放功能
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        //设定默认编码
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadsImagesAutomatically(true);

        // Installing the client here routes every later navigation, including the loadUrl that
        // follows in startLoading, through LoadH5WebViewClient.
        webView.setWebViewClient(new LoadH5WebViewClient());
    }

    /**
     * This starts at 0, so the first back press that reaches the exit branch always shows the
     * toast rather than finishing.
     */
    private long lastBackTime;//上次返回退出时间

    //对按键进行拦截
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int keyCodeResult = event.getKeyCode();

        if (keyCodeResult == KeyEvent.KEYCODE_BACK) {
            // Pages with history consume the back key by stepping back instead of leaving the
            // activity.
            if (null != webView && webView.canGoBack()) {
                // 网页有会退的情况下，网页返回，而不是退出Activity
                webView.goBack();
            } else {
                // 退出页面
                long currentTime = System.currentTimeMillis();
                // A press at t shows the toast and records t; a second press at t+1500 ms is
                // within 2000 ms and finishes. A press at t+2500 ms shows the toast again and
                // resets the timer.
                if (currentTime - lastBackTime > 2 * 1000) {
                    Toast.makeText(LoadH5GameActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
                    lastBackTime = currentTime;
                } else {
                    finish();
                }
            }
            // The back key is always consumed here, so the default Activity back handling never
            // runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    // WebViewClient辅助WebView处理各种通知、请求事件，如：网页开始加载、结束加载等。
    class LoadH5WebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for the payment schemes keeps the WebView from trying to load them;
            // any other URL gets the default decision from super.
            boolean handled = true;
            Log.d("LoadH5GameActivity", "shouldOverrideUrlLoading_url: " + url);
            //处理非http://或https://开头的外部链接
            if (url.startsWith("weixin://wap/pay?")) {
                // When no installed app can take the intent, startActivity throws; the catch logs
                // the error and shows a toast that the client was not found.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e("调起微信客户端支付异常：", e.toString());
                    Toast.makeText(LoadH5GameActivity.this, "未检测到微信客户端", Toast.LENGTH_SHORT).show();
                }

            } else if (url.contains("alipays://platformapi")) {
                // Unlike the first scheme, which must prefix the URL, this one matches anywhere in
                // the URL.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e("调起支付宝客户端支付异常：", e.toString());
                    Toast.makeText(LoadH5GameActivity.this, "未检测到支付宝客户端", Toast.LENGTH_SHORT).show();
                }
            } else {
                //继续在原网页打开
                handled = super.shouldOverrideUrlLoading(view, url);
            }
            return handled;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            Log.d("LoadH5GameActivity", "onPageStarted");
            // Later page starts, including back navigation, show no dialog because the field stays
            // non-null.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(LoadH5GameActivity.this, R.style.MyDialogStyle);
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            Log.d("LoadH5GameActivity", "onPageFinished");
            // The page title is used only when no title extra was given, so an intent title always
            // wins.
            if (TextUtils.isEmpty(headerTitle)) {
                String webTitle = webView.getTitle();
                if (!TextUtils.isEmpty(webTitle)) {
                    header.setTitle(webTitle);
                }
            }

            // This is skipped when no dialog was shown or it was already dismissed.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
            Log.d("LoadH5GameActivity", "onReceivedSslError");
            // On an SSL error the dialog is closed regardless of the outcome that super decides
            // for the handler.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

    }
}
