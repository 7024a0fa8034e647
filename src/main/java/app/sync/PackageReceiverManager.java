/*
 * A process-wide holder keeps at most one PackageChangeReceiver registered. register first
 * unregisters any existing receiver. It then builds a new one, which may start its timeout at
 * once, and registers it for added, replaced and changed broadcasts on the package scheme.
 * unregister detaches the receiver's listener and timeout before unregistering it, and registered
 * records whether registration succeeded.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.gardevex.securitycomsdk.SecurityComManager;

public class PackageReceiverManager {
    private static final String TAG = "AppStateManager";
    public PackageChangeReceiver receiver;
    public static PackageReceiverManager instance;
    public boolean registered = false;
    public static synchronized PackageReceiverManager getInstance() {
        if (instance == null) {
            instance = new PackageReceiverManager();
        }
        return instance;
    }

    public void unregister(Context context) {
        if (registered && receiver != null && context != null) {
            try {
                receiver.detach();
                context.unregisterReceiver(receiver);
                this.registered = false;
                this.receiver = null;
                Log.d(TAG,"unregisterReceiver success");
            } catch (Exception e) {
                Log.e(TAG,"unregisterReceiver fail: " + e.getMessage());
            }
        }
    }


    public void register(Context context,String packageName,SecurityComManager.AppStateListener listener,long timeoutMillis) {
        if (registered) {
            unregister(context);
        }
        // If unregister threw, registered is still true and no new receiver is made, so the old
        // one stays in place.
        if (!registered && context != null) {
            receiver = new PackageChangeReceiver(packageName,listener,timeoutMillis);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            filter.addDataScheme("package");
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From Android 13, a receiver registered at runtime must state whether it is
                    // exported. Not exported still receives broadcasts sent by the system.
                    context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(receiver, filter);
                }
                this.registered = true;
                AppLogger.info("registerReceiver success");
            } catch (Exception e) {
                // registered stays false here, but the new receiver's timeout, if it has one, is
                // already posted.
                AppLogger.error("registerReceiver fail: " + e.getMessage());
            }
        }

    }

}
