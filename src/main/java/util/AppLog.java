package util;

import com.tencent.mars.xlog.Log;

/**
 * App log lines, written through xlog so that LogUploadService can send them.
 */
public final class AppLog {

    /** Set by a screen that wants the logs sent; LogUploadService is started after it. */
    public static volatile boolean needUpload;

    /**
     * The field is volatile, so a write here is seen by readers on other threads.
     */
    public static void setNeedUpload(boolean needUpload) {
        AppLog.needUpload = needUpload;
    }

    /**
     * debug and d are the same call, and both write at xlog's debug level.
     */
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
