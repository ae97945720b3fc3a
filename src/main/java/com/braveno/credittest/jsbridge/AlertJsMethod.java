/*
 * Shows the page's parameters as JSON text in a long toast, then returns a fixed JSON reply
 * straight to the calling script.
 */
package com.braveno.credittest.jsbridge;

import android.app.Activity;
import android.widget.Toast;

import org.json.JSONObject;

public class AlertJsMethod extends JsMethodBase {
  public static String JS_METHOD_NAME = "alert";
  private static final String TAG = AlertJsMethod.class.getSimpleName();

  public AlertJsMethod(Activity activity, JsBridge jsBridge) {
    super(activity, jsBridge);
  }

  @Override
  public String execute(JSONObject params) {
    Toast.makeText(activity, params.toString(), Toast.LENGTH_LONG).show();

    return "{\"ret\":\"执行显示成功!\"}";
  }

}
