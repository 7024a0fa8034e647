package common;

import com.tencent.mars.xlog.Log;

import crashreport.CrashManager;

/**
 * The crash module's log. Errors it is given are also kept as crash records once the error
 * monitor runs.
 */
public final class Logger {

    private static final String TAG = "CrashModule";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    /** Logs the error; returns false only when it could not be taken, so the caller prints it. */
    public static boolean logError(Throwable error) {
        // A null error is not logged, so the caller gets false and prints it itself.
        if (error == null) {
            return false;
        }
        Log.e(TAG, android.util.Log.getStackTraceString(error));
        CrashManager manager = CrashManager.getInstance();
        // Before CrashManager.create has run there is no manager, and the error is only logged.
        if (manager != null) {
            manager.onCaughtError(error);
        }
        return true;
    }
}
