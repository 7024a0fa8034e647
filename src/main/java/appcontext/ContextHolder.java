package appcontext;

import android.content.Context;

/**
 * The application context of the crash module.
 */
public final class ContextHolder {

    private static Context context;

    /**
     * Keeps the application context rather than an activity, so nothing screen-bound is held. get
     * returns null before init.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
