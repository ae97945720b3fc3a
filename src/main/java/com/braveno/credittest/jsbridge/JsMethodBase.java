/*
 * Base for native handlers the page calls. Subclasses implement execute with the page's JSON
 * parameters and reply through requireJs. They may also launch activities whose results come back
 * to their onActivityResult via the host activity and JsMethodFactory.
 */
package com.braveno.credittest.jsbridge;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

/**
 * js方法基类
 * <p>
 * 每个js方法持有所在的Activity和JsBridge，通过JsBridge回调页面的js方法
 */
public abstract class JsMethodBase implements JsBridge.JsMethodHandler {

    protected Activity activity;

    private JsBridge jsBridge;

    public JsMethodBase(Activity activity, JsBridge jsBridge) {
        this.activity = activity;
        this.jsBridge = jsBridge;
    }

    @Override
    public abstract String execute(JSONObject params);

    /**
     * 调用页面的js方法（回调），在UI线程中执行，因为js桥方法运行在其他线程
     */
    public void requireJs(final String callbackOrMethod, final JSONObject result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                jsBridge.evaluateJs(callbackOrMethod, result);
            }
        });
    }

    /**
     * 由所在的Activity转发的页面结果，默认不处理
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Launches through the host activity, so the result arrives at that activity's
     * onActivityResult, which passes it through JsMethodFactory to this handler.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
