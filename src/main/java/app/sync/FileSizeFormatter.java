/*
 * Formats a byte count with one decimal as B, KB, MB or GB in 1024-based steps, and returns an
 * empty string for negative input.
 */
package app.sync;

import android.annotation.SuppressLint;

/**
 * 文件大小格式化
 */
public class FileSizeFormatter {

    @SuppressLint("DefaultLocale")
    public static String format(final long bytes) {
        if (bytes < 0) {
            return "";
        }
        if (bytes < 1024) {
            return String.format("%.1fB", (double) bytes);
        } else if (bytes >= 1024 && bytes < 1048576) {
            // For example 1536 bytes gives 1.5KB.
            return String.format("%.1fKB", (double) bytes / 1024);
        } else if (bytes >= 1048576 && bytes < 1073741824) {
            return String.format("%.1fMB", (double) bytes / 1048576);
        } else { // return gb
            return String.format("%.1fGB", (double) bytes / 1073741824);
        }
    }
}
