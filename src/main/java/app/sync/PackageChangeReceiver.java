/*
 * A broadcast receiver waits for one package, given by name, or any package when the name is null,
 * to be updated, and then calls the listener's handleIsEnabled. When timeoutMillis is not -1, a
 * timeout posted on the main-thread handler at construction calls the listener instead if no
 * update comes first. Other package actions are only logged. detach clears the listener and
 * removes the pending timeout.
 */
package app.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gardevex.securitycomsdk.SecurityComManager;

public class PackageChangeReceiver extends BroadcastReceiver {
    public String packageName;
    public volatile SecurityComManager.AppStateListener listener;
    /**
     * -1 means no timeout. Any other value is the handler delay in milliseconds.
     */
    public long timeoutMillis = -1;

    public PackageChangeReceiver(String packageName, SecurityComManager.AppStateListener listener,long timeoutMillis) {
        this.packageName = packageName;
        this.listener = listener;
        this.timeoutMillis = timeoutMillis;
        if (timeoutMillis != -1){
            // Posted from the constructor, so the timeout counts from creation, before the
            // receiver is registered.
            MainThreadHandler.getInstance().getHandler().postDelayed(timeoutRunnable,this.timeoutMillis);
        }
    }


    public void detach() {
        listener = null;
        MainThreadHandler.getInstance().getHandler().removeCallbacks(timeoutRunnable);
    }

    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Removes any other pending post of this same runnable, and clears the listener, so it
            // is called at most once, also when a replaced broadcast follows.
            MainThreadHandler.getInstance().getHandler().removeCallbacks(this);
            SecurityComManager.AppStateListener current = listener;
            listener = null;
            if (current != null){
                current.handleIsEnabled();
            }
        }
    };
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getData() == null) return;
        // For package URIs, the scheme-specific part is the package name that follows package:.
        String packageName = intent.getData().getSchemeSpecificPart();
        String action = intent.getAction();
        AppLogger.info("enable_receive - Action: " + action
                + ", Package: " + packageName);
        if (this.packageName != null && !packageName.equals(this.packageName)){
            return;
        }

        if (action == null) {
            return;
        }

        switch (action) {
            case Intent.ACTION_PACKAGE_ADDED:
                // EXTRA_REPLACING marks the add and remove halves of an update, which are left to
                // ACTION_PACKAGE_REPLACED.
                if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    onPackageAdded(context, packageName);
                }
                break;

            case Intent.ACTION_PACKAGE_REMOVED:
                if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    onPackageRemoved(context, packageName);
                }
                break;
            case Intent.ACTION_PACKAGE_CHANGED:
                onPackageChanged(context, packageName);
                break;
            case Intent.ACTION_PACKAGE_REPLACED:
                onPackageReplaced(context,packageName);
                break;
        }
    }

    public final void onPackageAdded(Context context, String packageName) {
        AppLogger.info("Installed: " + packageName);
    }

    public final void onPackageRemoved(Context context, String packageName) {
        AppLogger.info("UnInstalled: " + packageName);
    }

    public final void onPackageChanged(Context context, String packageName) {
        AppLogger.info("AppStateChanged: " + packageName);
    }
    public final void onPackageReplaced(Context context, String packageName) {
        AppLogger.info("AppUpdated: " + packageName);
        // The timeout is cancelled before notifying, so it cannot call the listener a second time.
        // The listener is not cleared here, so a later replaced broadcast calls it again.
        MainThreadHandler.getInstance().getHandler().removeCallbacks(timeoutRunnable);
        if (listener != null){
            listener.handleIsEnabled();
        }
    }
}
