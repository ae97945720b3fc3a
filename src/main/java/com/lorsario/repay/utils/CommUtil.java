package com.lorsario.repay.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class CommUtil {

    /**
     * Lays the activity's content out over the whole screen, under a transparent status bar
     * (API 21+) or a translucent one (API 19-20). Earlier versions are left as they are. The
     * context must be an Activity.
     */
    public static void fullScreen(Context context) {
        Window window = ((Activity) context).getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Stars the middle four digits of an 11-digit phone number: 13812345678 gives 138****5678.
     */
    public static String hidPhoneNo(String phoneNo) {
        return phoneNo.substring(0, 3) + "****" + phoneNo.substring(7);
    }

    /**
     * Reads a raw resource as UTF-8 text. On a read error what was read so far is returned.
     */
    public static String readFromRaw(Context context, int rawId) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            InputStream in = context.getResources().openRawResource(rawId);
            try {
                byte[] buffer = new byte[4096];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new String(out.toByteArray(), Charset.forName("UTF-8"));
    }
}
