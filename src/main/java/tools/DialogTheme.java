package tools;

import android.app.Activity;

import com.syleno.client.R;

/**
 * The theme of the app's dialogs.
 */
public final class DialogTheme {

    /**
     * Dialogs built with this id all share the CommonDialog style.
     */
    public static int resolve(Activity activity) {
        return R.style.CommonDialog;
    }
}
