/*
 * A single receiver for the whole process. Actions are collected into one filter, and the receiver
 * is registered once with the application context. Each broadcast that arrives while the network
 * is connected starts an immediate send of the pending crash records.
 */
package crashreport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * Listens for the crash module's broadcasts: when the network comes back, pending crash records
 * are sent.
 */
public final class BroadcastReceiverManager extends BroadcastReceiver {

    private static final BroadcastReceiverManager INSTANCE = new BroadcastReceiverManager();
    /**
     * Read only when register runs, so an action added after registration is not received.
     */
    private final IntentFilter filter = new IntentFilter();
    private boolean registered;

    public static BroadcastReceiverManager getInstance() {
        return INSTANCE;
    }

    /**
     * Adding an action twice is ignored, so the filter never holds duplicates.
     */
    public synchronized void addAction(String action) {
        if (!filter.hasAction(action)) {
            filter.addAction(action);
        }
    }

    /**
     * Registers only on the first call. Later calls do nothing, even if actions were added since.
     */
    public synchronized void register(Context context) {
        if (!registered) {
            context.getApplicationContext().registerReceiver(this, filter);
            registered = true;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        CrashManager manager = CrashManager.getInstance();
        // manager is null until CrashManager.create has run. A broadcast while offline is ignored,
        // and the ten-minute checker picks those records up later.
        if (manager != null && NetworkUtils.isConnected()) {
            manager.uploadPending(0L);
        }
    }
}
