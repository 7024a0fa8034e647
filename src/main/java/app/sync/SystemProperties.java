package app.sync;

/**
 * Reads an Android system property; "" when it is unset or cannot be read.
 */
public final class SystemProperties {

    public static String get(String key) {
        try {
            // android.os.SystemProperties is not in the public SDK, so it is reached by
            // reflection.
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : (String) value;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return "";
        }
    }
}
