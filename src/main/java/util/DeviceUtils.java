package util;

import android.content.Context;

/**
 * The device id that QueryDeviceIdWorker stored.
 */
public final class DeviceUtils {

    public static String getDeviceId(Context context) {
        // When the worker has stored no id yet, whatever PreferenceStore gives for a missing key
        // is returned as is.
        return PreferenceStore.getString(context, "my_device_id1");
    }
}
