package com.lorsario.repay.location;

import android.location.Location;

/**
 * The app's side of com.braveno.credittest.callback.LocationCallback: GpsLocator reports through
 * that interface, and these defaults hand its answers to the app's names.
 */
public interface LocationCallback extends com.braveno.credittest.callback.LocationCallback {

    void onLocationSuccess(Location location);

    void onLocationFailed();

    @Override
    default void onLocationReceived(Location location) {
        onLocationSuccess(location);
    }

    @Override
    default void onLocationUnavailable() {
        onLocationFailed();
    }
}
