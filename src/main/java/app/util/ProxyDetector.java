package app.util;

import android.text.TextUtils;

/**
 * Tells whether requests would go through an HTTP proxy set for this process.
 */
public final class ProxyDetector {

    public static boolean isProxyDetected() {
        // Only these JVM properties are checked, for either scheme.
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"))
                || !TextUtils.isEmpty(System.getProperty("https.proxyHost"));
    }
}
