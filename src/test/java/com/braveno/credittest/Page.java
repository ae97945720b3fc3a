package com.braveno.credittest;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;

import com.braveno.credittest.view.ui.widget.BravenoWebView;
import com.lorsario.repay.AppHost;

import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * The page's side of the credit-test screen. The X5 WebView has no X5 core here and runs on its
 * own fallback, a system WebView, which loads nothing under Robolectric: the page's calls reach
 * the bridge the app registers on it, from the WebView's JavaBridge thread, as a page's would.
 */
final class Page {
    private final BravenoWebViewActivity screen;

    Page(BravenoWebViewActivity screen) {
        this.screen = screen;
    }

    BravenoWebView webView() {
        try {
            Field field = BravenoWebViewActivity.class.getDeclaredField("webView");
            field.setAccessible(true);
            return (BravenoWebView) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The system WebView that the X5 WebView falls back to. */
    ShadowWebView system() {
        return shadowOf((android.webkit.WebView) webView().getView());
    }

    /** What the page last got: the loaded address, or the script the app ran in it. */
    String lastLoaded() {
        return system().getLastLoadedUrl();
    }

    /** window.__JSBridge__.require(name, params), then the main thread runs what it posted. */
    String require(String methodName, String params) throws Exception {
        Object bridge = system().getJavascriptInterface("__JSBridge__");
        if (bridge == null) throw new AssertionError("no __JSBridge__ on the page");
        Method require = bridge.getClass().getMethod("require", String.class, String.class);
        require.setAccessible(true);
        HandlerThread javaBridge = new HandlerThread("JavaBridge");
        javaBridge.start();
        CompletableFuture<String> answer = new CompletableFuture<>();
        new Handler(javaBridge.getLooper()).post(() -> {
            try {
                answer.complete((String) require.invoke(bridge, methodName, params));
            } catch (Throwable e) {
                answer.completeExceptionally(e);
            }
        });
        try {
            return answer.get(5, TimeUnit.SECONDS);
        } finally {
            javaBridge.quitSafely();
            AppHost.runUntil(() -> false, 300);
        }
    }
}
