package device.identifier;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The device model as it is appended to the device id: URL-safe Base64 without padding.
 */
public final class DeviceModelCodec {

    public static String encode(String model) {
        // null becomes the text "null". The output is URL-safe, on one line and without '=', so
        // "Pixel" gives "UGl4ZWw".
        return Base64.encodeToString(String.valueOf(model).getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
