// Stand-in for the unserved Megvii face-liveness SDK: its small key-value store of text
// settings (no camera, no licence server).
package com.megvii.livenesslib.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads text values from the app's private preferences file for the liveness flow. */
public class SharedUtil {

    private static final String PREFS_NAME = "livenesslib_shared";

    private final SharedPreferences prefs;

    public SharedUtil(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The text stored under the key, or null when there is none. */
    public String getStringValueByKey(String key) {
        return prefs.getString(key, null);
    }
}
