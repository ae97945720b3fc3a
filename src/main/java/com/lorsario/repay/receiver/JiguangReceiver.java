/*
 * Receives push-service broadcasts, logs their extras and routes each one by its action.
 * Registration IDs and custom messages are only logged, and custom messages are then passed to an
 * empty handler. A received notification opens NotificationActivity only when isAppForeground
 * finds the app's package on the top running task. A tapped notification always opens
 * StartActivity. Both launch paths copy the whole incoming extras bundle onto the new intent, so
 * the target activity sees the same keys, while dumpExtras builds the text for the log line.
 */
package com.lorsario.repay.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lorsario.repay.activity.NotificationActivity;
import com.lorsario.repay.activity.StartActivity;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class JiguangReceiver extends BroadcastReceiver {
    private static String logTag = "JiguangReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every branch below reads from this one bundle, including the log line that dumps it
        // first.
        Bundle bundle = intent.getExtras();
        Log.d(logTag, "[JiguangReceiver] onReceive - " + intent.getAction() + ", extras: " + dumpExtras(bundle));

        // The constant string is on the left of each equals, so a null action matches no branch
        // and nothing happens.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(logTag, "[JiguangReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(logTag, "[JiguangReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            onCustomMessage(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(logTag, "[JiguangReceiver] 接收到推送下来的通知");
            // Bundle.getInt returns 0 when the key is absent, so a notification without an ID logs
            // 0.
            int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Log.d(logTag, "[JiguangReceiver] 接收到推送下来的通知的ID: " + notificationId);
            Log.d(logTag, "[JiguangReceiver] 接收到推送下来的通知的message: " + message);
            Log.d(logTag, "[JiguangReceiver] 接收到推送下来的通知的extras: " + extras);
            //判断应用是否在前台，如果在前台，则打开通知页面
            if (isAppForeground(context)) {
                // The target activity receives the full push bundle, including ID, message and
                // extras, not just the logged fields.
                Intent i = new Intent(context, NotificationActivity.class);
                i.putExtras(bundle);
                // FLAG_ACTIVITY_NEW_TASK is required because a receiver context is not an
                // Activity. FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the activity in
                // its task and removes the activities above it.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(logTag, "[JiguangReceiver] 用户点击打开了通知");

            //打开自定义的Activity
            Intent i = new Intent(context, StartActivity.class);
            // The same flag reasoning as the foreground case applies, but here the activity starts
            // whether or not the app is in front.
            i.putExtras(bundle);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    // 打印所有的 intent extra 数据
    private static String dumpExtras(Bundle bundle) {
        // Each known key is read with its own typed getter, because the wrong getter would not
        // return the stored value. Any other key is read as a string.
        StringBuilder sb = new StringBuilder();
        Set<String> keys = bundle.keySet();

        for (String key : keys) {

            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {

                // An empty EXTRA string adds nothing to the dump and moves on to the next key.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(logTag, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level JSON pair gets its own line under the EXTRA key. For example,
                    // {"a":"1","b":"2"} gives "key:cn.jpush.android.EXTRA, value: [a - 1]" and
                    // then "[b - 2]".
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }

                } catch (JSONException e) {
                    // Malformed JSON only logs an error, and the loop keeps dumping the remaining
                    // keys.
                    Log.e(logTag, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //自定义消息暂不处理
    private void onCustomMessage(Context context, Bundle bundle) {

    }

    /**
     * 判断应用是否在前台
     */
    private boolean isAppForeground(Context context) {
        // Any failure, such as an empty task list making get(0) throw, is swallowed, and the
        // method reports the app as not in the foreground.
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the single most recent task is requested, and its top activity's package
            // decides the answer.
            String topActivityPackageName = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
            if (!TextUtils.isEmpty(topActivityPackageName) && topActivityPackageName.equals(context.getPackageName())) {
                return true;
            }
        } catch (Exception e) {  }
        return false;
    }
}
