/*
 * Callback contract that reports either a received location or that no location is available.
 */
package com.braveno.credittest.callback;

import android.location.Location;

/**
 * 定位结果回调
 */
public interface LocationCallback {

    void onLocationReceived(Location location);

    void onLocationUnavailable();
}
