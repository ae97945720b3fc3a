// Stand-in for the unserved RxPermissions library: the headless fragment through which
// RxPermissions asks the user and receives the answer.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import io.reactivex.ObservableEmitter;

/**
 * Has no view. Each request gets its own request code; the answer for that code is sent to
 * the waiting emitter as true (all granted) or false (any denied, or the request was
 * interrupted and came back with no results).
 */
public class PermissionRequestFragment extends Fragment {

    private final SparseArray<ObservableEmitter<Boolean>> pending = new SparseArray<>();
    private int nextRequestCode = 1;

    void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
        int requestCode = nextRequestCode;
        // Fragment request codes must fit in the lower 16 bits.
        nextRequestCode = nextRequestCode >= 0xff ? 1 : nextRequestCode + 1;
        pending.put(requestCode, emitter);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        ObservableEmitter<Boolean> emitter = pending.get(requestCode);
        if (emitter == null) {
            return;
        }
        pending.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        emitter.onNext(granted);
        emitter.onComplete();
    }
}
