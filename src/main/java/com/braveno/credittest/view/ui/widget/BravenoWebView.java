/*
 * Sets up a WebView from the com.tencent.smtt SDK for partner pages: the constructor fixes
 * settings and installs a download handler, a chrome client and a page client. Navigation requests
 * pass through BravenoWebViewClient.shouldOverrideUrlLoading, which debounces repeats and routes
 * the two opencashboxapp URLs, tel links and http(s) URLs. The cashbox URLs end in
 * notifyCashboxExit. Load errors also set navigationLocked, and after that canGoBack reports
 * false. A loading dialog is shown in onPageStarted and dismissed in onPageFinished or
 * onReceivedError, and a PageLoadListener set by the host sees both events.
 */
package com.braveno.credittest.view.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.braveno.credittest.R;
import com.braveno.credittest.util.BitmapUtils;
import com.braveno.credittest.util.ImagePicker;
import com.braveno.credittest.util.LocalJsInterceptor;
import com.braveno.credittest.util.LogUtil;
import com.braveno.credittest.util.ShellUtils;
import com.braveno.credittest.util.StringUtils;
import com.braveno.credittest.util.ToastDialogUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BravenoWebView extends WebView implements View.OnTouchListener {

    /**
     * Both scheme constants are 30 characters long, so cutting the first cashboxPayUrl.length()
     * characters of a URL is enough to tell which of the two it starts with.
     */
    private final String cashboxPayUrl = "opencashboxapp://cashboxapppay";

    private final String exitUrl = "opencashboxapp://exitparterwap";

    /**
     * Set by notifyCashboxExit and onReceivedError; nothing here resets it, so once true the view
     * reports no back history for the rest of its life.
     */
    private boolean navigationLocked = false;

    /**
     * Replaced with a new dialog on each page start; the previous one is dismissed first so only
     * the latest is tracked.
     */
    private Dialog loadingDialog;


    private PageLoadListener pageLoadListener;

    //自定义Web Title
    private TitleBar titleBar;

    //文件选择回调
    private ValueCallback<Uri> filePathCallback;

    private ImagePicker imageChooser;

    //全屏容器
    private View fullscreenContainer;

    public BravenoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 去掉滚动条占位
        this.setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        //启用WebView调试
        if ((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        //启用图片加载
        this.getSettings().setLoadsImagesAutomatically(true);
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//js可以开启窗口
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        // Every load bypasses the cache and goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);//自适应屏幕
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);

        // An https page may not pull in http subresources; such requests are blocked rather than
        // loaded.
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);//不加载不安全内容

        Log.e(ContentValues.TAG, "获取到userAgent >> " + webSettings.getUserAgentString());
        //禁止拦截Touch事件
        this.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                requestFocus();
                return false;
            }
        });
        this.setWebChromeClient(new BravenoChromeClient());
        this.setWebViewClient(new BravenoWebViewClient());
        // Downloads are handed to whatever app handles ACTION_VIEW for the URL; if none can,
        // startActivity throws, and the catch shows a toast instead.
        this.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                try {
                    Uri downloadUri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, downloadUri);
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastDialogUtils.showToast(getContext(), R.string.braveno_cannot_download_file);
                }
            }
        });
        // During construction the view may not be attached yet, so this lookup can come back null;
        // onShowCustomView repeats it when needed.
        fullscreenContainer = getRootView().findViewById(R.id.fl_video_content);
        // A View holds one OnTouchListener, so this replaces the anonymous listener set above;
        // both request focus and return false.
        setOnTouchListener(this);
        setOnLongClickListener(longClickListener);
    }

    /**
     * Reads pay parameters from a cashbox URI, falling back from returnUrl to callbackUrl and from
     * orderNo to outTradeNo, and always ends by calling notifyCashboxExit, after a toast when a
     * required value is missing.
     */
    private void handlePayUri(Uri u) {
        Uri uri = u;
        Set<String> names = getQueryKeys(u);
        Map<String, String> params = new ConcurrentHashMap<>();
        for (Object obj : names) {
            params.put((String) obj, u.getQueryParameter((String) obj));
        }
        // For "?callbackUrl=x" with no returnUrl, the first lookup gives null and the fallback
        // yields "x".
        String callbackUrl = u.getQueryParameter("returnUrl");
        if (!StringUtils.isValidString(callbackUrl)) {
            callbackUrl = u.getQueryParameter("callbackUrl");
        }

        String outTradeNo = u.getQueryParameter("orderNo");
        if (!StringUtils.isValidString(outTradeNo)) {
            outTradeNo = u.getQueryParameter("outTradeNo");
        }

        String orderAmount = u.getQueryParameter("orderAmount");

        // UTF-8 is a charset every Java platform must support, so the catch only logs.
        try {
            if (callbackUrl != null) {
                callbackUrl = URLDecoder.decode(callbackUrl, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtil.logInfo("uri=" + uri.toString());
        Context context = getContext();
        // The missing-callback check comes first; when both it and the order fields are missing,
        // only the payparam toast is shown.
        if (!ShellUtils.isValidString(callbackUrl)) {
            ToastDialogUtils.showToast(context, R.string.braveno_parter_payparam_error);
            notifyCashboxExit();
        } else if (!ShellUtils.isValidString(outTradeNo) || !ShellUtils.isValidString(orderAmount)) {
            ToastDialogUtils.showToast(context, R.string.braveno_parter_loginparam_lost);
            notifyCashboxExit();
        } else {
            LogUtil.logDebug(ContentValues.TAG, "checkPayParam");
            notifyCashboxExit();
        }
    }

    /**
     * Walks the encoded query pair by pair, adding each decoded name once in first-seen order. For
     * "a=1&b&a=2": start 0 gives end 3 and separator 1, so "a"; start 4 gives end 5, and '=' at 7
     * lies past end, so "b"; start 6 gives "a" again, which the set drops. The result is {a, b}.
     */
    private Set<String> getQueryKeys(Uri uri) {
        String query = uri.getEncodedQuery();
        Set<String> names;
        // No query gives an empty set. An empty but non-null query still runs the loop once and
        // yields one empty name.
        if (query == null) {
            names = Collections.emptySet();
        } else {
            names = new LinkedHashSet();
            int start = 0;
            do {
                int next = query.indexOf('&', start);

                int end = next == -1 ? query.length() : next;

                int separator = query.indexOf('=', start);

                // An '=' beyond this pair's end belongs to a later pair, and -1 means no '=' at
                // all; either way the whole pair is the name.
                if (separator > end || separator == -1) {
                    separator = end;
                }

                String name = query.substring(start, separator);
                String decodeName = Uri.decode(name);
                names.add(decodeName);
                // A trailing '&' moves start to the query length, so the loop stops without adding
                // an empty name.
                start = end + 1;
            } while (start < query.length());
            names = Collections.unmodifiableSet(names);
        }

        return names;
    }

    /**
     * Locks back navigation before running a javascript: URL that calls require("exit", "{}") on
     * the page's __JSBridge__ object. It goes through this class's loadUrl, which lets any
     * non-empty string through.
     */
    private void notifyCashboxExit() {
        navigationLocked = true;
        String script = "javascript:" + "window[\"__JSBridge__\"]" + ".require(\"" + "exit" + "\",\"{}\")";
        loadUrl(script);
    }

    /**
     * Sets the title bar and loads raw HTML. The encoding, zoom and text-size changes stay on the
     * shared settings for later loads too.
     */
    public void loadContent(final String title, final String content) {
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
        //解决WebView设置loadData加载html代码，中文乱码问题
        getSettings().setDefaultTextEncodingName("UTF-8");
        getSettings().setSupportZoom(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // 130 sets page text to 130% of normal size.
            getSettings().setTextZoom(130);
        }
        super.loadData(content, "text/html; charset=UTF-8", null);
    }

    @Override
    public boolean canGoBack() {
        // Once navigationLocked is set, callers that check canGoBack see false even if history
        // exists.
        return super.canGoBack() && !navigationLocked;
    }

    @Override
    protected boolean drawChild(Canvas canvas, android.view.View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public void loadUrl(String s) {
        loadUrl(s, null);
    }

    @Override
    public void loadUrl(String s, Map<String, String> map) {
        // A URL that StringUtils.isValidString rejects is replaced by the bundled error page
        // instead of being passed on.
        if (StringUtils.isValidString(s)) {
            if (map != null) {
                super.loadUrl(s, map);
            } else {
                super.loadUrl(s);
            }
        } else {
            super.loadUrl("file:///android_asset/error.html");

        }
    }

    /**
     * Logs and returns false, so the default long-press handling still runs.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            Log.e("DemoWebView", "DemoWebView-onLongClick()");
            return false;
        }
    };

    /**
     * Takes focus on every touch; returning false leaves the event to normal WebView handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        requestFocus();
        return false;
    }

    /**
     * Logs console output, fills an empty title bar and hosts full-screen custom views such as
     * video.
     */
    class BravenoChromeClient extends WebChromeClient {

        private IX5WebChromeClient.CustomViewCallback customViewCallback;
        private android.view.View customView;

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            LogUtil.logInfo(consoleMessage.sourceId() + "Consele Message:" + consoleMessage.lineNumber() + ":" + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // The page title is applied only while the bar is empty, so a title from loadContent
            // or the host is kept.
            if (titleBar != null) {
                if (TextUtils.isEmpty(titleBar.getTitle())) {
                    titleBar.setTitle(title);
                }
            }
        }

        /**
         * Lazily finds the fl_video_content container, adds the full-screen view to it and shows
         * it; the view and callback are stored even when no container is found, so
         * onHideCustomView can still release them.
         */
        @Override
        public void onShowCustomView(android.view.View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            this.customViewCallback = customViewCallback;
            if (fullscreenContainer == null) {
                fullscreenContainer = getRootView().findViewById(R.id.fl_video_content);
            }

            if (fullscreenContainer != null && fullscreenContainer instanceof ViewGroup) {
                ((ViewGroup) fullscreenContainer).addView(view);
                fullscreenContainer.setVisibility(View.VISIBLE);
            }
            this.customView = view;
        }

        @Override
        public void onHideCustomView() {
            // Acts only while a custom view is shown; the callback is told after the view is
            // removed and the reference cleared.
            if (customView != null) {
                customView.setVisibility(View.GONE);
                if (fullscreenContainer != null && fullscreenContainer instanceof ViewGroup) {
                    ((ViewGroup) fullscreenContainer).removeView(customView);
                    fullscreenContainer.setVisibility(View.GONE);
                }
                customView = null;
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }
            }
        }
    }

    /**
     * Remembers the last requested URL and its time to drop rapid duplicate navigations.
     */
    class BravenoWebViewClient extends WebViewClient {
        private String lastUrl;
        private long lastNavigationTime;

        @Override
        public void onPageFinished(WebView view, String url) {
            // Dismissing is skipped when the host activity is finishing, and any exception from
            // dismiss is only logged.
            if (loadingDialog != null && loadingDialog.isShowing() && getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            if (pageLoadListener != null) {
                // The listener receives null instead of a view that is not a BravenoWebView.
                if (view instanceof BravenoWebView) {
                    pageLoadListener.onPageFinished((BravenoWebView) view, url);
                } else {
                    LogUtil.logErrorMessage("getView is not a BravenoWebview" + view.getClass().toString());
                    pageLoadListener.onPageFinished(null, url);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (loadingDialog != null && loadingDialog.isShowing() && !((Activity) getContext()).isFinishing()) {
                loadingDialog.dismiss();
            }
            LogUtil.logInfo(getContext().getClass().getSimpleName() + url);
            // Shown on every page start, including the javascript: and error-page loads this class
            // triggers itself.
            loadingDialog = ToastDialogUtils.showLoadingDialog(getContext(), true);
            if (pageLoadListener != null) {
                if (view instanceof BravenoWebView) {
                    pageLoadListener.onPageStarted((BravenoWebView) view, url, favicon);
                } else {
                    LogUtil.logErrorMessage("getView is not a BravenoWebview");
                    pageLoadListener.onPageStarted(null, url, favicon);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (loadingDialog != null && loadingDialog.isShowing() && !((Activity) getContext()).isFinishing()) {
                loadingDialog.dismiss();
            }
            // Any load error locks back navigation and replaces the content with the bundled error
            // page.
            navigationLocked = true;
            view.stopLoading();
            view.clearView();
            view.loadUrl("file:///android_asset/error.html");
        }

        @SuppressWarnings("deprecation")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // LocalJsInterceptor may serve a matching script from local resources; otherwise
                // the default handling applies. Below HONEYCOMB null is returned and the request
                // loads normally.
                response = LocalJsInterceptor.getLocalJsResponse(url, view.getResources());
                if (response == null) {
                    response = super.shouldInterceptRequest(view, url);
                }
            }

            return response;
        }

        /**
         * 防止加载网页时调起系统浏览器
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Example: URL X at 1000 ms and X again at 1200 ms gives a gap of 200, under 300, so
            // the second is swallowed. The time is updated even for swallowed requests, so fast
            // repeats keep extending the window.
            boolean preventBackForward = SystemClock.elapsedRealtime() - lastNavigationTime < 300;

            lastNavigationTime = SystemClock.elapsedRealtime();

            if (TextUtils.equals(lastUrl, url) && preventBackForward) {
                return true;
            }
            lastUrl = url;
            // startsWith is case-sensitive, so only exact-case scheme prefixes reach the cashbox
            // branches.
            if (ShellUtils.isValidString(url) && (url.startsWith(cashboxPayUrl) || url.startsWith(exitUrl)) && url.length() >= cashboxPayUrl.length()) {
                String suffixStr = url.substring(0, cashboxPayUrl.length());
                if (cashboxPayUrl.equalsIgnoreCase(suffixStr)) {//来自于optpay，使用uri进行处理
                    handlePayUri(Uri.parse(url));
                    return true;
                } else if (exitUrl.equalsIgnoreCase(suffixStr)) {
                    notifyCashboxExit();
                    return true;
                } else {
                    view.loadUrl(url);
                    return false;

                }
            } else if (ShellUtils.isValidString(url) && url.startsWith("tel") && url.length() > 10
                    && url.substring(0, 3).equalsIgnoreCase("tel")) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse(url);
                intent.setData(data);
                getContext().startActivity(intent);
                return true;
            } else if (ShellUtils.isValidString(url) && url.startsWith("http")) {
                view.loadUrl(url);
                return false;
            } else {
                // Any other scheme is logged and blocked by returning true.
                LogUtil.logErrorMessage("url not support,url:" + url);
                return true;
            }
        }
    }

    public void setImageChooser(ImagePicker imageChooser) {
        this.imageChooser = imageChooser;
    }

    public void setPageLoadListener(PageLoadListener pageLoadListener) {
        this.pageLoadListener = pageLoadListener;
    }

    public void setTitleBar(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    /**
     * 页面状态改变监听器
     */
    public interface PageLoadListener {
        void onPageStarted(BravenoWebView view, String url, Bitmap favicon);

        void onPageFinished(BravenoWebView view, String url);
    }

    /**
     * Answers the pending file chooser callback once and then clears it, so a later result cannot
     * reach it a second time.
     */
    private ImagePicker.PickerListener imageChooserCallback = new ImagePicker.PickerListener() {
        @Override
        public void onFailed() {
            // Reporting null tells the page the pick was cancelled instead of leaving its file
            // input waiting.
            requestFocus();
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }

        @Override
        public void onPicked(String path) {
            try {
                if (filePathCallback != null) {
                    // Passes 640 and 360 to BitmapUtils.compressImage and hands the resulting
                    // file's Uri to the page; if compression throws, null is sent instead.
                    Uri rs = Uri.fromFile(BitmapUtils.compressImage(new File(path), 640, 360));
                    filePathCallback.onReceiveValue(rs);
                    filePathCallback = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }
        }
    };


}
