// Stand-in for the unserved RxPermissions library: asks for Android runtime permissions
// and reports the combined answer as one Rx Boolean.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the given activity for permissions. The answer is one Boolean: true when every
 * permission is granted, false otherwise; then the Observable completes.
 *
 * <p>Subscribe on the main thread. When everything is already granted the answer comes at
 * once; otherwise a headless fragment added to the activity asks the user and answers
 * when the result comes back.
 */
public class RxPermissions {

    static final String FRAGMENT_TAG = "rxpermissions2.PermissionRequestFragment";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            PermissionRequestFragment fragment = findOrAddFragment();
            fragment.ask(missing.toArray(new String[0]), emitter);
        });
    }

    private PermissionRequestFragment findOrAddFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionRequestFragment fragment =
                (PermissionRequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionRequestFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        return fragment;
    }
}
