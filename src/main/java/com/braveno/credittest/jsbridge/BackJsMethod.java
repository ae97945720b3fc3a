/*
 * Handles the page's back call. It triggers the host activity's back handling, then hands a fixed
 * success object to requireJs under the callback name the page supplied.
 */
package com.braveno.credittest.jsbridge;

import android.app.Activity;

import com.braveno.credittest.BravenoWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BackJsMethod extends JsMethodBase {
  public static String JS_METHOD_NAME = "back";

  public BackJsMethod(Activity activity, JsBridge jsBridge) {
    super(activity, jsBridge);
  }

  /**
   * Static, so all instances share it and each call overwrites the previous callback name.
   */
  private static String callbackName = null;

  @Override
  public String execute(JSONObject params) {
    try {
      // getString throws when callbackName is absent, so back handling is skipped and null is
      // returned.
      callbackName = params.getString("callbackName");
      if (activity instanceof BravenoWebViewActivity) {
        ((BravenoWebViewActivity) activity).onBackPressed();
        JSONObject jsonObject = new JSONObject("{\"ret\":\"执行返回成功!\"}");
        requireJs(callbackName, jsonObject);
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }

    return null;
  }

}
