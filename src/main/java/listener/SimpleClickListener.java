package listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops a second click within MIN_INTERVAL ms. Subclasses override
 * onSingleClick.
 */
public abstract class SimpleClickListener implements View.OnClickListener {

    public static final long MIN_INTERVAL = 500;

    /**
     * Starts one interval back, so the very first click always passes even right after boot.
     */
    private long lastClickTime = -MIN_INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }

    public void onSingleClick(View v) {
    }
}
