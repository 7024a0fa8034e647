/*
 * Each method forwards the given flag bits to the activity's Window or to its decor view.
 */
package util;

import android.app.Activity;

/**
 * Window flags of a screen.
 */
public final class WindowUtils {

    public static void addFlags(Activity activity, int flags) {
        activity.getWindow().addFlags(flags);
    }

    public static void setSecure(Activity activity, int flags) {
        // Passing the value as both flags and mask turns those bits on and leaves every other
        // window flag unchanged.
        activity.getWindow().setFlags(flags, flags);
    }

    public static void setSystemUiFlags(Activity activity, int flags) {
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
