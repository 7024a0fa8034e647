/*
 * Checks whether this app's signing certificate matches a list of expected SHA-256 fingerprints.
 * sha256Of hashes a signature's bytes and toHex turns the digest into lowercase hex, which
 * hasValidSignature compares case-insensitively against EXPECTED_SIGNATURES.
 */
package app.security;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import app.config2.AppGlobals;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppIntegrityUtil {

    /**
     * The array is empty, so hasValidSignature takes its skip branch and returns true whenever an
     * application context exists.
     */
    public static final String[] EXPECTED_SIGNATURES = new String[0];

    public static String sha256Of(Signature signature) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(signature.toByteArray());
            return toHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * "%02x" on a byte gives two lowercase hex digits, e.g. byte -1 gives "ff", so a 32-byte
     * SHA-256 digest becomes 64 characters.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public static boolean hasValidSignature() {
        Context context = AppGlobals.getApplication();
        if (context == null) return false;

        // A single entry containing "PUT_YOUR" is treated as not configured, the same as an empty
        // list.
        if (EXPECTED_SIGNATURES.length == 0 || 
            (EXPECTED_SIGNATURES.length == 1 && EXPECTED_SIGNATURES[0].contains("PUT_YOUR"))) {
            Log.w("AppIntegrityUtil", "No production signature configured, skipping verification");
            return true;
        }

        try {
            // A match between any of the package's signatures and any expected value passes; a
            // null or empty signature array fails.
            android.content.pm.PackageInfo pi = context.getPackageManager().getPackageInfo(
                context.getPackageName(),
                PackageManager.GET_SIGNATURES
            );
            Signature[] sigs = pi.signatures;
            if (sigs == null || sigs.length == 0) {
                Log.w("AppIntegrityUtil", "No signatures found");
                return false;
            }

            for (Signature s : sigs) {
                String sha = sha256Of(s);
                Log.d("AppIntegrityUtil", "Current signature SHA256: " + sha);
                
                for (String expected : EXPECTED_SIGNATURES) {
                    if (sha != null && sha.equalsIgnoreCase(expected)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("AppIntegrityUtil", "Error verifying signature: " + e.getMessage());
            return false;
        }
        Log.w("AppIntegrityUtil", "Signature mismatch!");
        return false;
    }
}
