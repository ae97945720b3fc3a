package com.lorsario.repay.utils;

import android.content.Context;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class PasswordUtils {

    /**
     * Encodes a password for sending: Base64 of its UTF-8 bytes without line breaks, the same
     * encoding the app applies to the phone number and card fields it sends.
     */
    public static String encode(Context context, String password) throws UnsupportedEncodingException {
        return Base64.encodeToString(password.getBytes("UTF-8"), Base64.NO_WRAP);
    }
}
