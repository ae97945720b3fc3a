/*
 * Wraps android.util.Log under one fixed tag and gates each call on a static level. Every message
 * is prefixed with the class and method that called the wrapper, found by walking a freshly built
 * stack trace.
 */
package com.braveno.credittest.util;

import android.util.Log;

/**
 * Title：日志工具 <br/>
 */
public class LogUtil {
    private static final String TAG = "AppLog";
    /**
     * The checks compare this against small thresholds, not Android priorities. With the default
     * Log.INFO (4), only the two error methods pass; logInfo needs 2 or less and logDebug needs 1
     * or less.
     */
    private static int logLevel = Log.INFO;

    public static void logInfo(String message) {
        if (logLevel <= 2) {
            Log.i(TAG, getCallerLocation(message));
        }
    }

    /**
     * The tag argument is ignored; every line goes out under TAG.
     */
    public static void logDebug(String tag, String message) {
        if (logLevel <= 1) {
            Log.d(TAG, getCallerLocation(message));
        }
    }

    public static void logError(String methodName, Throwable exception) {
        if (logLevel <= 4) {
            Log.e(TAG, getCallerLocation(methodName), exception);
        }
    }

    public static void logErrorMessage(String methodName) {
        if (logLevel <= 4) {
            Log.e(TAG, getCallerLocation(methodName));
        }
    }

    /**
     * Prefixes the message with the caller's class and method name.
     *
     * @return The caller's class and method name followed by the message.
     */
    protected static String getCallerLocation(String message) {
        Throwable throwable = new Throwable();
        throwable.fillInStackTrace();

        StackTraceElement[] trace = throwable.getStackTrace();
        // Index 0 is getCallerLocation, 1 is the logXxx wrapper and 2 is whoever called the
        // wrapper. Calling this directly, or through an extra layer, shifts which frame gets
        // reported.
        StackTraceElement caller = trace[2];

        return caller.getClassName() + "." + caller.getMethodName() + "()" + ": " + message;
    }
}
