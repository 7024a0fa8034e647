package device.identifier;

import android.content.Context;

import util.PreferenceStore;

/**
 * Where DeviceIdentifier keeps its cache: the app's preferences.
 */
public final class SpStore {

    public static void putString(Context context, String key, String value) {
        PreferenceStore.putString(context, key, value);
    }
}
