/*
 * Starts a liveness check with the user name and two URLs the page supplies, then reports the
 * outcome to the page's callback. execute stores the four parameters and launches
 * LivenessLoadingActivity with request code 1000. onActivityResult turns the activity's result
 * into a success string, sent through requireJs.
 */
package com.braveno.credittest.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.braveno.credittest.megvii.LivenessLoadingActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceRecognizeJsMethod extends JsMethodBase {
  public static String JS_METHOD_NAME = "faceHumanRecognize";
  public static String USER_NAME_KEY = "username";
  public static String UPLOAD_IMAGE_URL_KEY = "uploadImageUrl";
  public static String VERIFY_USER_URL_KEY = "verifyUserUrl";
  /**
   * These are static so the values set by execute are still present when onActivityResult runs. A
   * later call on any instance replaces them.
   */
  private static String callbackName = null;
  private static String userName = null;
  private static String uploadImageUrl = null;
  private static String verifyUserUrl = null;

  public FaceRecognizeJsMethod(Activity activity, JsBridge jsBridge) {
    super(activity, jsBridge);
  }

  @Override
  public String execute(JSONObject params) {
    if (params == null) {
      return "{\"ret\":\"参数有误\"}";
    }
    try {
      // All four keys are required. If any is missing, nothing is launched and a parameter-error
      // reply is returned.
      callbackName = params.getString("callbackName");
      userName = params.getString(USER_NAME_KEY);
      uploadImageUrl = params.getString(UPLOAD_IMAGE_URL_KEY);
      verifyUserUrl = params.getString(VERIFY_USER_URL_KEY);
    } catch (JSONException e) {
      e.printStackTrace();
      return "{\"ret\":\"参数有误\"}";
    }
    launchLivenessActivity();
    return null;
  }

  // 人脸识别回调接口
  public interface FaceRecognizeCallback {
    void onGranted();

    void onDenied();
  }

  private void launchLivenessActivity() {

    Intent intent = new Intent(activity, LivenessLoadingActivity.class);
    intent.putExtra(USER_NAME_KEY, userName);
    intent.putExtra(UPLOAD_IMAGE_URL_KEY, uploadImageUrl);
    intent.putExtra(VERIFY_USER_URL_KEY, verifyUserUrl);
    // Uses the startActivityForResult inherited from the base class. Request code 1000 is the
    // value onActivityResult checks for.
    startActivityForResult(intent, 1000);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1000 is handled; other requests stop after the super call.
    if (1000 == requestCode) {
      if (Activity.RESULT_OK == resultCode) {
        int errorCode = 0;

        try {
          // success carries the resultcode extra as a string, defaulting to 0 when the extra is
          // absent. For example, an extra of 1 sends "1".
          errorCode = data.getIntExtra("resultcode", 0);
          Log.i("ContentValues", "人脸识别回调结果 " + "RESULT_OK");
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("success", errorCode + "");
          requireJs(callbackName, jsonObject);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      } else if (Activity.RESULT_CANCELED == resultCode) {
        // A cancelled check sends success "0". Result code 1, Activity.RESULT_FIRST_USER, below
        // does the same, and any other result code sends nothing.
        Log.i("ContentValues", "人脸识别回调结果  " + "RESULT_CANCELED");
        JSONObject jsonObject = new JSONObject();
        try {
          jsonObject.put("success", 0 + "");
          requireJs(callbackName, jsonObject);
        } catch (JSONException e) {
          e.printStackTrace();
        }

      } else if (1 == resultCode) {
        JSONObject jsonObject = new JSONObject();
        try {
          jsonObject.put("success", 0 + "");
          requireJs(callbackName, jsonObject);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
