/*
 * Static wrappers that write every message under one fixed tag through the imported xlog Log.
 */
package app.sync;

import com.tencent.mars.xlog.Log;

/**
 * The security SDK's log.
 */
public final class AppLogger {

    private static final String TAG = "SecurityComSdk";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * Warnings are written at info level with "W " before the message.
     */
    public static void warn(String msg) {
        Log.i(TAG, "W " + msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
