/*
 * Handles the page's exit call by finishing the hosting activity on the UI thread and returning a
 * fixed reply directly.
 */
package com.braveno.credittest.jsbridge;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class ExitJsMethod extends JsMethodBase {
  public static String JS_METHOD_NAME = "exit";

  public ExitJsMethod(Activity activity, JsBridge jsBridge) {
    super(activity, jsBridge);
  }

  private String callbackName = null;

  @Override
  public String execute(JSONObject params) {
    // Only null params, which the bridge passes when the page's JSON fails to parse, prevent the
    // exit. A missing callbackName is logged, and the activity still finishes.
    if (params == null) {
      return "{\"ret\":\"参数有误\"}";
    }
    try {

      callbackName = params.getString("callbackName");

    } catch (JSONException e) {
      e.printStackTrace();
    }

    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        activity.finish();
      }
    });

    return "{\"ret\":\"已退出\"}";
  }
}
