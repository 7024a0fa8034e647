/*
 * Lazily creates one shared holder of a Handler bound to the main looper, so code on any thread
 * can post work to the UI thread.
 */
package app.sync;

import android.os.Handler;
import android.os.Looper;

/**
 * 切换到主线程的handler
 */
public class MainThreadHandler {

    public static volatile MainThreadHandler instance;

    public Handler handler;

    public MainThreadHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public static MainThreadHandler getInstance() {
        // The fast path skips locking, and the check is repeated under the lock so two threads
        // racing here still create only one instance.
        if (null != instance) {
            return instance;
        }
        synchronized (MainThreadHandler.class) {
            if (null == instance) {
                instance = new MainThreadHandler();
            }
            return instance;
        }
    }

    public Handler getHandler() {
        return handler;
    }

}
