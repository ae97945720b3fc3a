/*
 * Gets one location fix from the network provider for an activity. The activity, callback,
 * location manager, timeout timer and GPS dialog live in static fields shared by all calls.
 * startLocating stores these and checks that GPS is enabled; if it is not, a settings dialog is
 * shown once while ToastDialogUtils.loadingVisible is false. With GPS on, from Android 6 the code
 * checks location permission, asks for it through PermissionHelper if it is missing, and starts
 * again once it is granted. With permission it registers the listener and arms a 2500 ms timer: a
 * fix cancels the timer, and the timeout removes the listener and reports an empty Location.
 */
package com.braveno.credittest.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.braveno.credittest.callback.LocationCallback;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Locates the device through the network provider; if no location arrives within
 * 2500 milliseconds an empty location is delivered to the callback.
 */
public class GpsLocator {

    /**
     * Because this state is static, a new startLocating call replaces the activity and callback
     * that pending listeners and timers report to.
     */
    private static LocationManager locationManager;
    private static Activity activity;
    private static LocationCallback callback;
    private static Timer timeoutTimer;
    private static AlertDialog gpsDialog;

    private static final String TAG = GpsLocator.class.getSimpleName();

    /**
     * Starts locating the device.
     *
     * @param callback receives the location result.
     */
    public static void startLocating(Activity activity, LocationCallback callback) {
        GpsLocator.activity = activity;
        GpsLocator.callback = callback;
        // Cancels a timer left from an earlier call so that its timeout cannot fire into the new
        // callback.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        ensureGpsEnabled();
    }

    private static LocationListener networkListener = new LocationListener() {


        // Each fix removes this listener from the manager, cancels the timeout and passes the
        // location to the current callback, so only one fix is reported per registration.
        private int updateCount = 0;

        @Override
        public void onLocationChanged(Location location) {
            Log.e(TAG, "networkListener \n经度: " + location.getLongitude() + "\n纬度: " + location.getLatitude() + "\n精度: "
                    + location.getAccuracy() + "\n海拔: " + location.getAltitude() + "\n方位: " + location.getBearing() + "\n速度: " + location.getSpeed());
            Log.e(TAG, "count >>> " + updateCount);

            updateCount++;
            if (updateCount != 0) {
                if (location != null) {
                    locationManager.removeUpdates(networkListener);
                    updateCount = 0;
                }

                Log.e(TAG, "打印次数 》》》》" + updateCount);


                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                }
                callback.onLocationReceived(location);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.e(TAG, "networkListener onProviderDisabled");
            callback.onLocationUnavailable();
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.e(TAG, "networkListener onProviderEnabled");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.e(TAG, "networkListener onStatusChanged");
        }
    };

    /**
     * When GPS is off, this only shows the dialog and returns; this class never re-checks GPS by
     * itself, so locating resumes only when startLocating or this method is called again.
     */
    public static void ensureGpsEnabled() {
        if (!isGpsEnabled()) {
            // The shared flag lets only the first call show the dialog; it is set here and never
            // cleared by this class, so later calls with GPS off only log.
            if (!ToastDialogUtils.loadingVisible) {
                ToastDialogUtils.loadingVisible = true;
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // The dialog is dismissed before the location settings screen opens with
                        // request code 1003.
                        if (gpsDialog != null)
                            gpsDialog.dismiss();
                        activity.startActivityForResult(intent, 1003);
                    }
                };
                AlertDialogHelper alertDialogHelper = new AlertDialogHelper(activity);
                // Uses the one-button overload, so the dialog has no visible cancel button and
                // back cannot close it.
                gpsDialog = alertDialogHelper.showAlertDialog(
                        "GPS未打开",
                        "为保护您的资金安全，应用需要您在系统设置中打开GPS设置方可使用",
                        "去设置",
                        clickListener
                );
            } else {
                Log.e(TAG, "不是第一次调用sdk");
            }

            return;
        }
        requestNetworkLocation();
    }

    //判断GPS是否打开
    private static boolean isGpsEnabled() {
        // Only the GPS provider is checked, although fixes are taken from the network provider.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private static void requestNetworkLocation() {
        // Below Android 6 there are no runtime permissions, so updates start at once, but no
        // timeout timer is armed on this path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Minimum interval is 100 ms and minimum distance is 100 m.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 100 * 1, 100, networkListener);
        } else {
            // Permission is requested only when both coarse and fine location are missing; either
            // one is enough to go on.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
//无权限
                PermissionHelper.requestLocationPermissions(activity, permissionCallback);
            } else {
//有权限
                //超时事件
                timeoutTimer = new Timer();
                // The TimerTask runs on the timer's background thread, so the callback receives an
                // empty Location, with latitude and longitude 0, off the main thread.
                timeoutTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // 超时后，发送一个空坐标，但不发错误回调。
                        locationManager.removeUpdates(networkListener);
                        timeoutTimer.cancel();
                        Location location = new Location(LocationManager.NETWORK_PROVIDER);
                        callback.onLocationReceived(location);
                    }
                }, 2500);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 100 * 1, 100, networkListener);
            }

        }

    }

    private static PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {

        @Override
        public void onPermissionGranted(int requestCode) {
            // Only request codes 5, 6 and 12 restart locating; other codes are ignored.
            switch (requestCode) {
                case 5:
                case 6:
                case 12:
                    startLocating(activity, callback);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPermissionDenied(int requestCode) {
            // A denial for codes 5, 6 or 12 only shows a short toast, and the callback is not
            // told.
            switch (requestCode) {
                case 5:
                case 6:
                case 12:
                    Toast.makeText(activity, "稍后再说", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
}
