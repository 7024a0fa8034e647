package config;

/**
 * Names and key of the files that keep this device's id across reinstalls.
 */
public final class ConfigKeys {
    /** File in the cache and public folders. */
    public static final String fileName = ".syleno_device_id";
    /** Media entry name (MediaStore adds the extension). */
    public static final String displayName = "syleno_device_id";
    /** Key of the files' AES encryption. */
    public static final String cipherKey = "syleno-device-id-v1";
}
