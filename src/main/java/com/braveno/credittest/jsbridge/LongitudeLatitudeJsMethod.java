/*
 * Answers the page's getLongitudeLatitude call with a location fix. execute stores the callback
 * name and, on the UI thread, asks the host activity for location permission. On grant, GpsLocator
 * starts locating. A usable fix is sent as status "0" with longitude, latitude and device model. A
 * denied permission, an unavailable location or a 0,0 fix each send status "1". The file also
 * declares the permission callback interface reused by CoordinateDeviceInfoJsMethod.
 */
package com.braveno.credittest.jsbridge;

import android.app.Activity;
import android.location.Location;

import com.braveno.credittest.BravenoWebViewActivity;
import com.braveno.credittest.callback.LocationCallback;
import com.braveno.credittest.model.LocationModel;
import com.braveno.credittest.util.DeviceInfo;
import com.braveno.credittest.util.GpsLocator;

import org.json.JSONException;
import org.json.JSONObject;

public class LongitudeLatitudeJsMethod extends JsMethodBase {
  public static String JS_METHOD_NAME = "getLongitudeLatitude";
  private static final String TAG = LongitudeLatitudeJsMethod.class.getSimpleName();
  private String callbackName = null;
  /**
   * Static, so it is shared by all instances. The posted runnable reads the fix from here, not
   * from the callback argument.
   */
  private static LocationModel location;

  public LongitudeLatitudeJsMethod(Activity activity, JsBridge jsBridge) {
    super(activity, jsBridge);
  }

  @Override
  public String execute(JSONObject params) {
    // The bridge passes null params when the page's argument text is not a JSON object.
    if (params == null) {
      return "{\"ret\":\"参数有误\"}";
    }
    try {

      callbackName = params.getString("callbackName");

    } catch (JSONException e) {
      e.printStackTrace();
      return "{\"ret\":\"参数有误\"}";
    }

    // Returns null at once; the answer arrives later through the callback.
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (activity instanceof BravenoWebViewActivity) {
          ((BravenoWebViewActivity) activity).accessFineLocationOrCoarseLocation(permissionCallback);
        }
      }
    });

    return null;
  }

  private LocationPermissionCallback permissionCallback = new LocationPermissionCallback() {
    @Override
    public void onGranted() {
      GpsLocator.startLocating(activity,locationListener);
    }

    @Override
    public void onDenied() {
      // A denial sends status "1", the same code as an unavailable location, so the page receives
      // the same reply in both cases.
      try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("status", "1");
        requireJs(callbackName, jsonObject);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  };

  private LocationCallback locationListener = new LocationCallback() {
    @Override
    public void onLocationUnavailable() {
      try {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("status", "1");
        requireJs(callbackName, jsonObject);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onLocationReceived(Location mlocation) {
      // Only a fix of exactly 0,0 counts as unavailable. For example, 0.0/0.0 sends status "1",
      // while latitude 0.0 with longitude 12.5 is reported.
      if (mlocation.getLatitude() == 0 && mlocation.getLongitude() == 0) {
        onLocationUnavailable();
        return;
      }
      location = new LocationModel();
      location.setLongitude(mlocation.getLongitude());
      location.setLatitude(mlocation.getLatitude());
      // The success reply is built and sent on the UI thread.
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status", "0");
            jsonObject.put("longitude", location.getLongitude());
            jsonObject.put("latitude", location.getLatitude());
            jsonObject.put("mobileModel", DeviceInfo.getModel());
            requireJs(callbackName, jsonObject);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      });

    }
  };
  /**
   * Implemented by the permission callbacks here and in CoordinateDeviceInfoJsMethod, and handed
   * to the host activity's location permission request. onGranted starts locating; onDenied sends
   * a failure reply.
   */
  public interface LocationPermissionCallback {
    void onGranted();

    void onDenied();
  }

}
