// Stand-in for the unserved JPush push-service SDK: no push connection is made.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * Push service entry points. There is no push server here: init and setDebugMode do
 * nothing, and setAliasAndTags always reports success (code 0) on the main looper.
 */
public class JPushInterface {

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** Answers callback.gotResult(0, alias, tags) on the main looper, after this call returns. */
    public static void setAliasAndTags(Context context, final String alias,
            final Set<String> tags, final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, tags));
    }
}
