package util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The log store's request signing: the Date header and the HMAC-SHA1 signature.
 */
public final class LogStoreSigner {

    /** Now, as an HTTP date (RFC 1123, GMT). */
    public static String currentDate() {
        // Locale.US keeps day and month names in English as HTTP dates require. The pattern writes
        // GMT literally, so the zone must be set to match.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    /** Base64 of the HMAC-SHA1 of data under key. */
    public static String sign(String key, String data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        // NO_WRAP keeps the signature on one line, because a line break would split the header
        // value.
        return Base64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
