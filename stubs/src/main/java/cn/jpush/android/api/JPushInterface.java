// Stand-in for the unserved JPush push-service SDK: no push connection is made; a notification
// the host hands in is broadcast to the app under the service's action names and extras keys.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * Push service entry points. There is no push server here: init and setDebugMode do
 * nothing, and setAliasAndTags keeps the alias and always reports success (code 0) on the
 * main looper.
 */
public class JPushInterface {

    private static volatile String alias;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** Answers callback.gotResult(0, alias, tags) on the main looper, after this call returns. */
    public static void setAliasAndTags(Context context, final String alias,
            final Set<String> tags, final TagAliasCallback callback) {
        JPushInterface.alias = alias;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, tags));
    }

    /** The alias last set, the one the push server would address this device by. */
    public static String getAlias() {
        return alias;
    }

    /**
     * The push server's side, for the host: a notification with this alert and extra (a JSON
     * object, or "") arrives and is broadcast to the app as NOTIFICATION_RECEIVED, or, when
     * opened, as the user's tap on it (NOTIFICATION_OPENED).
     */
    public static void deliverNotification(Context context, int id, String alert, String extra, boolean opened) {
        Intent intent = new Intent(opened ? "cn.jpush.android.intent.NOTIFICATION_OPENED"
                : "cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra("cn.jpush.android.NOTIFICATION_ID", id);
        intent.putExtra("cn.jpush.android.ALERT", alert);
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        context.sendBroadcast(intent);
    }
}
