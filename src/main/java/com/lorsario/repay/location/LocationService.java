package com.lorsario.repay.location;

import android.app.Activity;
import android.content.Context;

import com.braveno.credittest.util.GpsLocator;

/** Locates the device once through GpsLocator, for the screen that asks. */
public class LocationService {
    private final Context context;
    private final LocationCallback callback;

    public LocationService(Context context, LocationCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void startLocation() {
        GpsLocator.startLocating((Activity) context, callback);
    }
}
