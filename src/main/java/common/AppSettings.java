package common;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import base.BaseMvpActivity;

/**
 * Where saved pictures go, and the loading dialog a save runs under.
 */
public final class AppSettings {

    /**
     * One shared AppSettings: every caller of STORE.get() gets the same instance.
     */
    public static final Store STORE = new Store();

    public static final class Store {
        private final AppSettings settings = new AppSettings();

        public AppSettings get() {
            return settings;
        }
    }

    /** Folder under Pictures for saved images. */
    public String getSaveDir() {
        return "Syleno";
    }

    /** Dismisses the loading dialog of the screen in front. */
    public void hideLoading() {
        Activity top = ActivityUtils.getTopActivity();
        // Only a BaseMvpActivity has a loading dialog. Any other top screen, or none, is left as
        // it is.
        if (top instanceof BaseMvpActivity) {
            // Dismissing is moved to the UI thread, so hideLoading may be called from any thread.
            top.runOnUiThread(((BaseMvpActivity<?, ?>) top)::dismissLoading);
        }
    }
}
