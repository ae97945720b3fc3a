/*
 * Holds one instance of each page-callable handler. registerMethods creates them and getHandler
 * looks them up by name. Until registerMethods runs the map is empty, so every lookup gives null
 * and onActivityResult reaches no handler.
 */
package com.braveno.credittest.jsbridge;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * js方法注册表
 * <p>
 * 以各js方法类的JS_METHOD_NAME为键，管理页面可调用的js方法；未注册的方法名返回null
 */
public class JsMethodFactory {

    private Activity activity;

    /**
     * A HashMap, so two classes with the same JS_METHOD_NAME leave only the one put later, and the
     * iteration order in onActivityResult is unspecified.
     */
    private Map<String, JsMethodBase> methods = new HashMap<>();

    public JsMethodFactory(Activity activity) {
        this.activity = activity;
    }

    /**
     * 创建并注册所有js方法，它们通过jsBridge回调页面
     */
    public void registerMethods(JsBridge jsBridge) {
        // Calling this again replaces every handler with a new instance bound to the given bridge.
        methods.put(AddressBookJsMethod.JS_METHOD_NAME, new AddressBookJsMethod(activity, jsBridge));
        methods.put(AlertJsMethod.JS_METHOD_NAME, new AlertJsMethod(activity, jsBridge));
        methods.put(BackJsMethod.JS_METHOD_NAME, new BackJsMethod(activity, jsBridge));
        methods.put(ClientInfoJsMethod.JS_METHOD_NAME, new ClientInfoJsMethod(activity, jsBridge));
        methods.put(CoordinateDeviceInfoJsMethod.JS_METHOD_NAME, new CoordinateDeviceInfoJsMethod(activity, jsBridge));
        methods.put(ExitJsMethod.JS_METHOD_NAME, new ExitJsMethod(activity, jsBridge));
        methods.put(FaceRecognizeJsMethod.JS_METHOD_NAME, new FaceRecognizeJsMethod(activity, jsBridge));
        methods.put(LongitudeLatitudeJsMethod.JS_METHOD_NAME, new LongitudeLatitudeJsMethod(activity, jsBridge));
    }

    public JsMethodBase getHandler(String methodName) {
        return methods.get(methodName);
    }

    /**
     * 把Activity收到的页面结果转发给每个js方法
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (JsMethodBase method : methods.values()) {
            method.onActivityResult(requestCode, resultCode, data);
        }
    }
}
