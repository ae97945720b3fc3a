/*
 * Runs an observable on the I/O scheduler and delivers results on the main thread. It shows a
 * toast at subscription when there is no connection, and the request still proceeds either way.
 */
package com.lorsario.repay.network;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.widget.Toast;

import com.lorsario.repay.utils.NetUtils;

public class ConnectionTransformer {
    public static <T> ObservableTransformer<T, T> checkNetwork(final Context context) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    // This callback runs on the thread that subscribes, not on the I/O scheduler.
                    if (!NetUtils.isConnected(context)) {
                        Toast.makeText(context, "当前网络无法连接，请检查网络。", Toast.LENGTH_SHORT).show();
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
