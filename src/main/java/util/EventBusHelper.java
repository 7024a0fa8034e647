/*
 * Wraps EventBus.getDefault() so that registering or unregistering the same subscriber twice is
 * harmless instead of reaching EventBus's own handling of a repeat call.
 */
package util;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one EventBus; register and unregister may be called twice.
 */
public final class EventBusHelper {

    /**
     * The isRegistered check makes a second register call do nothing.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Delivers to every subscriber registered on the default bus for this event's type.
     */
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
