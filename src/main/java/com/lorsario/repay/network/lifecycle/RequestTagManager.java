/*
 * Groups request tags by the simple class name of the context that started them, so all requests
 * from one screen class can be cancelled together through DisposableManager.
 */
package com.lorsario.repay.network.lifecycle;

import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RequestTagManager {

    public static Map<String, CopyOnWriteArrayList<String>> contextTags = new HashMap<>();

    public static void bindRequest(String tag, Disposable disposable, Context context) {
        // Empty or null tags are not tracked, and tags are appended without a duplicate check.
        if (!TextUtils.isEmpty(tag)) {
            DisposableManager.getInstance().add(tag, disposable);
            CopyOnWriteArrayList<String> tags = contextTags.get(context.getClass().getSimpleName());
            if (tags == null) {
                tags = new CopyOnWriteArrayList<>();
            }
            tags.add(tag);
            contextTags.put(context.getClass().getSimpleName(), tags);
        }
    }

    public static void cancelRequests(Context context) {
        try {
            // All instances of the same context class share one list, so cancelling from one
            // instance cancels the tagged requests of every instance; the class entry is then
            // removed.
            CopyOnWriteArrayList<String> tags = contextTags.get(context.getClass().getSimpleName());
            if (tags != null && tags.size() >= 0) {
                for (String tag : tags) {
                    DisposableManager.getInstance().dispose(tag);
                }
                contextTags.remove(context.getClass().getSimpleName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static enum RequestTag {
        reg,
        upPwd,
        binDingCard,
        updatePwd,
        withdraw,
        trade,
    }

    /**
     * UA is the value the common-params interceptor sends as clientType.
     */
    public static enum ClientType {
        UA,
        UI,
    }
}
