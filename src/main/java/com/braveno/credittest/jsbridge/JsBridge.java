/*
 * Connects page scripts to native handlers. A script calls require on the object injected as
 * __JSBridge__; require looks up a handler by method name in the factory and returns the handler's
 * string result synchronously. evaluateJs sends later results back by loading a javascript: URL
 * that calls a named page function.
 */
package com.braveno.credittest.jsbridge;

import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsBridge
 * <p>
 * 建立Java和js数据互相传输通道
 */

public class JsBridge {
    private static long idCounter = 0L;

    // 维护、管理个js方法对象不同类
    private JsMethodFactory registry;
    // 定义web视图组件
    private WebView webView;

    public JsBridge(WebView webView, JsMethodFactory supportedMethods) {
        registry = supportedMethods;
        this.webView = webView;
        webView.addJavascriptInterface(new JsBridgeInterface(), "__JSBridge__");
    }

    /**
     * 桥协议-javascriptInterface类导入web端(js)
     */
    class JsBridgeInterface {
        @JavascriptInterface
        public String require(String methodName, String jsonObjStr) {

            String result = null;

            // An unknown method name returns null without parsing the parameters.
            JsMethodHandler methodHandler = registry.getHandler(methodName);

            if (methodHandler != null) {

                try {
                    // Text that does not parse as a JSON object still runs the handler, but with
                    // null params. Several handlers answer null with a parameter-error reply.
                    JSONObject jsonObject = new JSONObject(jsonObjStr);
                    result = methodHandler.execute(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    result = methodHandler.execute(null);
                }

            }

            return result;
        }

    }

    /**
     * 调用js方法，参数为空时不带参数调用
     */
    public void evaluateJs(String methodName, JSONObject jsonObject) {

        // For example, method cb with {"a":1} loads javascript:cb({"a":1}), and with null it loads
        // javascript:cb(). The JSON is inserted as a literal object argument.
        StringBuilder sb = new StringBuilder("javascript:");

        if (jsonObject != null) {
            sb.append(methodName).append("(");
            sb.append(jsonObject.toString()).append(")");
        } else {
            sb.append(methodName).append("()");
        }

        webView.loadUrl(sb.toString());
    }

    public interface JsMethodHandler {
        String execute(JSONObject jsonObject);

    }


}
