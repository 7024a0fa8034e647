/*
 * Formats amounts for display and turns amount text into BigDecimal. formatAmount and formatText
 * both end in format, and formatText runs the text through parse first.
 */
package util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Amounts as the screens show them: thousands grouped with commas, at most two decimals.
 * Missing or unreadable amounts count as zero.
 */
public final class AmountFormatter {

    public static String format(BigDecimal amount) {
        // Locale.US symbols keep a comma for grouping and a dot for decimals on any device locale.
        // For example, 1234567.891 gives "1,234,567.89" and 3 gives "3", since the # digits drop
        // zero decimals.
        DecimalFormat format = new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(amount == null ? BigDecimal.ZERO : amount);
    }

    public static String formatAmount(int amount) {
        return format(BigDecimal.valueOf(amount));
    }

    public static String formatText(String amount) {
        return format(parse(amount));
    }

    public static BigDecimal parse(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return BigDecimal.ZERO;
        }
        try {
            // Commas are removed before parsing, so "1,200.50" becomes 1200.50; text that still
            // fails to parse, such as "abc", gives zero.
            return new BigDecimal(amount.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static BigDecimal fromDecimal(BigDecimal amount) {
        return amount == null ? BigDecimal.ZERO : amount;
    }
}
