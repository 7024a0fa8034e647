package device.identifier;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device id files' format: AES of the id, Base64 text. The AES key is the SHA-256 of the
 * given key.
 */
public final class UuidCipher {

    private static SecretKeySpec keyOf(String key) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        // Only the first 16 of the 32 SHA-256 bytes are used, giving an AES-128 key from any key
        // text.
        return new SecretKeySpec(digest, 0, 16, "AES");
    }

    /** Returns null when the platform cannot encrypt; the caller then writes the plain id. */
    public static String encrypt(String value, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyOf(key));
            // NO_WRAP keeps the whole text on one line.
            return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    public static String decrypt(String value, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyOf(key));
        // trim() drops a trailing newline the file may end with. Bad Base64 throws
        // IllegalArgumentException, not GeneralSecurityException.
        return new String(cipher.doFinal(Base64.decode(value.trim(), Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
