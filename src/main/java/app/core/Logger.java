/*
 * Writes to the platform log under one tag. The log methods do not check enabled, so callers test
 * Logger.enabled before logging.
 */
package app.core;

import android.util.Log;

import java.util.Arrays;

/**
 * SDK日志，默认关闭
 */
public final class Logger {

    private static final String TAG = "app.core";

    public static volatile boolean enabled = false;

    private Logger() {
    }

    private static String text(String message, Object[] args) {
        // Extra arguments are appended in array form; for example, ("x", 1, 2) gives "x[1, 2]".
        return args.length == 0 ? message : message + Arrays.toString(args);
    }

    public static void logDebug(String message, Object... args) {
        Log.d(TAG, text(message, args));
    }

    public static void logInfo(String message, Object... args) {
        Log.i(TAG, text(message, args));
    }

    public static void logError(String message, Object... args) {
        Log.e(TAG, text(message, args));
    }
}
