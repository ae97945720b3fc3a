package com.lorsario.repay.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * App settings in one SharedPreferences file. Values are Booleans or Strings; beans are stored
 * as JSON strings.
 */
public class SPUtils {

    private static final String FILE_NAME = "repay_sp";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            editor.putString(key, (String) object);
        }
        editor.apply();
    }

    /**
     * Reads key as the type of defaultObject: a Boolean default reads a boolean, a String default a
     * string.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }

    public static void seveBean(Context context, String key, Object bean) {
        put(context, key, new Gson().toJson(bean));
    }

    /**
     * The bean stored under key by seveBean, or null if none is stored.
     */
    public static <T> T getBean(Context context, String key, Class<T> clazz) {
        String json = getSp(context).getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, clazz);
    }
}
