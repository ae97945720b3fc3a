package com.lorsario.repay.network;

import a.a.ObservableTransformer;
import a.a.a.b.AndroidSchedulers;
import a.a.b.Disposable;
import a.a.d.Consumer;
import a.a.h.Schedulers;

import android.content.Context;
import android.widget.Toast;

import com.lorsario.repay.utils.NetUtils;

public class ConnectionTransformer {
    public static <T> ObservableTransformer<T, T> checkNetwork(final Context context) {
        return upstream -> upstream.b(Schedulers.b())
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    // The check only warns; the request is still subscribed and runs even when
                    // offline.
                    if (!NetUtils.isConnected(context)) {
                        Toast.makeText(context, "当前网络无法连接，请检查网络。", Toast.LENGTH_SHORT).show();
                    }
                }).a(AndroidSchedulers.mainThread());
    }
}
