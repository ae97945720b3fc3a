/*
 * Handles the page's openAddressBook call. It logs the received parameters and sends the user to
 * this app's system details settings screen, where permissions can be granted. No contact data is
 * read, and the page gets a null result.
 */
package com.braveno.credittest.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

public class AddressBookJsMethod extends JsMethodBase {
    public static String JS_METHOD_NAME = "openAddressBook";

    public AddressBookJsMethod(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public String execute(JSONObject params) {
        Log.i("ContentValues", params.toString());
        /**
         * 跳转权限页
         */
        openSetting(activity);
        return null;
    }
    /**
     * 打开应用详情设置页，用于授权
     */
    public void openSetting(Context context) {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Log.d("ContentValues", "getPackageName(): "+context.getPackageName());
        // The package: scheme with this app's package name makes the settings screen open on this
        // application's own entry.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
