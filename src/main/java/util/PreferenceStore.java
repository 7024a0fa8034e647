/*
 * Wraps one private SharedPreferences file that is always opened through the application context.
 * Each getter passes a fixed default. Each putter writes a single key with apply(), which updates
 * the in-memory values at once and writes to disk asynchronously, so a later get in the same
 * process already sees the new value.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import app.config2.AppGlobals;

/**
 * The app's one preferences file. Absent keys read as "", false and 0.
 */
public final class PreferenceStore {

    public static final String FILE_NAME = "syleno_prefs";

    public static SharedPreferences prefs(Context context) {
        // Because the file is opened through the application context, an Activity, a Service or
        // the application all reach the same file.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /**
     * Seconds the server clock is ahead of this device.
     */
    public static void setTimeOffset(long offsetSeconds) {
        // The value is stored under the key "time_offset" using the application from AppGlobals,
        // so callers need no Context. It can be read back with getLong(context, "time_offset").
        putLong(AppGlobals.getApplication(), "time_offset", offsetSeconds);
    }
}
