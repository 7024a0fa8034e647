package toast;

import android.app.Activity;
import android.widget.Toast;

/**
 * Short messages, shown on the screen's UI thread from any thread.
 */
public final class Toaster {

    public static final Holder INSTANCE = new Holder();

    public static final class Holder {
        private final Toaster toaster = new Toaster();

        public Toaster get() {
            return toaster;
        }
    }

    public void show(Activity activity, String message) {
        // runOnUiThread runs at once when already on the UI thread and posts the toast otherwise.
        activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
    }
}
