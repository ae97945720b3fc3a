/*
 * Process-wide map from a tag to the subscription registered under it, so a request can be
 * disposed later by its tag alone.
 */
package com.lorsario.repay.network.lifecycle;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.util.ArrayMap;

import io.reactivex.disposables.Disposable;

public class DisposableManager {
    private static DisposableManager instance = null;


    private ArrayMap<Object, Disposable> disposables = new ArrayMap<>();


    public static DisposableManager getInstance() {
        if (instance == null) {
            synchronized (DisposableManager.class) {
                instance = new DisposableManager();
            }
        }
        return instance;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private DisposableManager() {
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void add(Object tag, Disposable disposable) {
        // A second add with the same tag replaces the entry without disposing the earlier
        // subscription.
        disposables.put(tag, disposable);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void dispose(Object tag) {
        // Only a live subscription is disposed and removed; an unknown tag, or one already
        // disposed, is left as it is.
        if (!disposables.isEmpty() && disposables.get(tag) != null) {
            if (!disposables.get(tag).isDisposed()) {
                disposables.get(tag).dispose();
                disposables.remove(tag);
            }
        }

    }
}
