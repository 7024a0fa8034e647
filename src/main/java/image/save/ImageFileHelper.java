package image.save;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The picture type of a downloaded file, and the media index refresh after saving.
 */
public final class ImageFileHelper {

    public static final ImageFileHelper INSTANCE = new ImageFileHelper();

    /**
     * The image type told by the file's first bytes ("png", "gif", "webp", else "jpeg"), since
     * cache files carry no extension of their own.
     */
    public String getExtension(String path) {
        byte[] head = new byte[12];
        try (InputStream in = new FileInputStream(path)) {
            // Files shorter than 12 bytes, and unreadable ones, fall back to jpeg.
            if (in.read(head) < head.length) {
                return "jpeg";
            }
        } catch (IOException e) {
            return "jpeg";
        }
        // ISO-8859-1 maps each byte to one char, so the first PNG byte, 0x89, matches the first
        // char of the string.
        String text = new String(head, java.nio.charset.StandardCharsets.ISO_8859_1);
        if (text.startsWith("\u0089PNG")) {
            return "png";
        } else if (text.startsWith("GIF8")) {
            return "gif";
        } else if (text.startsWith("RIFF") && text.substring(8).equals("WEBP")) {
            return "webp";
        }
        return "jpeg";
    }

    public void refreshMedia(Uri uri, ContentResolver resolver) {
        resolver.notifyChange(uri, null);
    }
}
