/*
 * Starts a chmod process through Runtime.exec and checks whether a string is non-null, non-empty
 * and not the literal text "null" in any case.
 */
package com.braveno.credittest.util;

import android.text.TextUtils;

import java.io.IOException;

public class ShellUtils {
    public static void chmod(String permission, String path) {
        try {
            String command = "chmod " + permission + " " + path;
            Runtime runtime = Runtime.getRuntime();
            // The process is started and left running, its exit code is never read, and an
            // IOException is discarded.
            runtime.exec(command);
        } catch (IOException e) {
        }
    }
    public static boolean isValidString(String str) {
        boolean isValid = true;
        if ((null == str) || (TextUtils.isEmpty(str)) || (str.equalsIgnoreCase("null"))) {
            isValid = false;
        }
        return isValid;
    }
}
