/*
 * Static helpers for phone numbers. getPlainNumber reduces any text to its digits.
 * isValidPhoneNumber checks the raw characters first and then checks the digit string against a
 * pattern chosen by the country code from AppGlobals. highlight resolves colour resources through
 * the application from AppGlobals and adds a colour span over each match it finds.
 */
package util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import app.config2.AppGlobals;

/**
 * Phone numbers are kept and sent as plain digits. An "AO" number is 9 digits starting with 9,
 * others have 9 to 11 digits.
 */
public final class PhoneUtils {

    public static String getPlainNumber(String phone) {
        // A null input becomes an empty string. "923-000 001" becomes "923000001".
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    public static boolean isValidPhoneNumber(String phone) {
        // Only characters at the ends are trimmed. A "+", a dot or parentheses fail here, even
        // though getPlainNumber would strip them, so "+923000001" is invalid.
        if (TextUtils.isEmpty(phone) || !phone.trim().matches("[0-9 \\-]+")) {
            return false;
        }
        String digits = getPlainNumber(phone);
        if ("AO".equals(AppGlobals.getCountryCode())) {
            return digits.matches("9[0-9]{8}");
        }
        return digits.matches("[0-9]{9,11}");
    }

    /**
     * Colours every occurrence of words[i] with the colour resource colors[i].
     */
    public static CharSequence highlight(String text, String[] words, int[] colors) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // The words and colors arrays are read by the same index, so colors must be at least as
        // long as words. An empty or null word is skipped without reading its colour.
        for (int i = 0; i < words.length; i++) {
            if (TextUtils.isEmpty(words[i])) {
                continue;
            }
            int color = ContextCompat.getColor(AppGlobals.getApplication(), colors[i]);
            int start = spannable.toString().indexOf(words[i]);
            while (start >= 0) {
                spannable.setSpan(new ForegroundColorSpan(color), start, start + words[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The next search starts at the end of the last match, so matches never overlap.
                // In "aaa", the word "aa" colours only positions 0 to 2.
                start = spannable.toString().indexOf(words[i], start + words[i].length());
            }
        }
        return spannable;
    }
}
