/*
 * Returns, as a JSON string, the launch parameters held by the hosting activity, extended with its
 * token and two fixed SDK markers. The result goes straight back through the bridge's return value
 * instead of a callback.
 */
package com.braveno.credittest.jsbridge;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.braveno.credittest.BravenoWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取客户端参数 (H5页面运行所需要的外部参数，例如：tpfToken)
 */
public class ClientInfoJsMethod extends JsMethodBase {
    public static String JS_METHOD_NAME = "getClientInfo";
    private static final String TAG = ClientInfoJsMethod.class.getSimpleName();
    public ClientInfoJsMethod(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }
    private static String callbackName = null;
    @Override
    public String execute(JSONObject params) {
        try {
            // The null fallback means a missing callbackName does not abort the call.
            callbackName = params.optString("callbackName", null);
            if(activity instanceof BravenoWebViewActivity) {
                String paramsTmp = ((BravenoWebViewActivity) activity).getJsonParams();
                String tpfTokenTmp = ((BravenoWebViewActivity) activity).getTpfToken();
                JSONObject jsonObject;
                // Empty or null stored params start from an empty object. Otherwise the stored
                // text must parse as a JSON object, or the exception path returns null.
                if (!TextUtils.isEmpty(paramsTmp)) {
                    jsonObject = new JSONObject(paramsTmp);
                } else {
                    jsonObject = new JSONObject();
                    Log.i(TAG, jsonObject.toString());

                }
                // These puts overwrite same-named keys from the stored params. For example, a
                // stored fromSDK of "0" is returned as "1".
                jsonObject.put("tpfToken", tpfTokenTmp);
                jsonObject.put("fromSDK", "1");
                jsonObject.put("SDKVersion", "v1.0.0");
                return jsonObject.toString();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
