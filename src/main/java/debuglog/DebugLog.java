package debuglog;

import com.tencent.mars.xlog.Log;

/**
 * Debug lines of the parts that have no tag of their own.
 */
public final class DebugLog {

    public static void log(String msg) {
        // Every line goes to xlog at debug level under the one tag "DebugLog".
        Log.d("DebugLog", msg);
    }
}
